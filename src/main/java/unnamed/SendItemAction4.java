/*
 * Sends cook request 3 with the absolute cost of the selected inventory entry, then closes the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendItemAction4 implements Action {
    SendItemAction4(SetupTradeMenuAction owner) {
    }

    public final void execute() {
        GlobalService.getInstance().sendCook((byte) 3,
            GameUtil.abs(InventoryScreen.costs[InventoryScreen.selectedIndex]));
        GameCanvas.closeDialog();
    }
}
