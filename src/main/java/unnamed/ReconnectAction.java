/*
 * Closes the dialog, sends friend action 2 with -1, then rebuilds the main menu of the owner's
 * InventoryScreen.
 */
package unnamed;

import main.GameCanvas;

final class ReconnectAction implements Action {

    private MainMenuAction2 owner;

    ReconnectAction(MainMenuAction2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainMenuAction2 mgr;

        GameCanvas.closeDialog();
        GlobalService.getInstance().sendFriendAction(2, -1);
        mgr = this.owner;
        mgr.game.initMainMenu();
    }
}
