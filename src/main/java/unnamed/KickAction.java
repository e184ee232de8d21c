/*
 * Asks the owner's InventoryScreen to open the friend list.
 */
package unnamed;

final class KickAction implements Action {

    private MainMenuAction2 owner;

    KickAction(MainMenuAction2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainMenuAction2 mgr;

        mgr = this.owner;
        mgr.game.openFriendList();
    }
}
