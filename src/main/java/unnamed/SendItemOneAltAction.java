/*
 * Sends cook request 1 with the absolute cost of the selected inventory entry, then closes the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendItemOneAltAction implements Action {
    SendItemOneAltAction(SetupMenuAction owner) {
    }

    public final void execute() {
        GlobalService.getInstance().sendCook((byte) 1,
            GameUtil.abs(InventoryScreen.costs[InventoryScreen.selectedIndex]));
        GameCanvas.closeDialog();
    }
}
