/*
 * Sends a shop browse request with 1 and the costs entry at selectedIndex, then closes the dialog
 * and shows loading.
 */
package unnamed;

import main.GameCanvas;

final class SowSeedAction implements Action {
    SowSeedAction(BuyPromptAltAction parent) {
    }

    public final void execute() {
        GlobalService.getInstance().sendShopBrowse((byte)1, InventoryScreen.costs[InventoryScreen.selectedIndex]);
        GameCanvas.closeDialog();
        GameCanvas.showLoading();
    }
}
