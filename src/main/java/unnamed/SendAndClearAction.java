/*
 * Sends upgrade-item request 1 for ListPanel's selected entry, then clears ListPanel's active flag
 * and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendAndClearAction implements Action {
    SendAndClearAction(ServerMessageHandler serverMessageHandler) {
    }

    public final void execute() {
        GlobalService.getInstance().sendUpgradeItem(1, ListPanel.selected);
        ListPanel.active = false;
        GameCanvas.closeDialog();
    }
}
