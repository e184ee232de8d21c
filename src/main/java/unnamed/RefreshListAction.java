/*
 * Closes the dialog, sends friend action 2 with -1, then rebuilds the owner's InventoryScreen main
 * menu, the same steps as ReconnectAction.
 */
package unnamed;

import main.GameCanvas;

final class RefreshListAction implements Action {

    private MainMenuAction2 owner;

    RefreshListAction(MainMenuAction2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainMenuAction2 controller;

        GameCanvas.closeDialog();
        GlobalService.getInstance().sendFriendAction(2, -1);
        controller = this.owner;
        controller.game.initMainMenu();
    }
}
