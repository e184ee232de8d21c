/*
 * Switches the owner's InventoryScreen into list mode through enterListMode.
 */
package unnamed;

final class OpenMapAction2 implements Action {

    private MainMenuAction2 owner;

    OpenMapAction2(MainMenuAction2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainMenuAction2 mgr;

        mgr = this.owner;
        mgr.game.enterListMode();
    }
}
