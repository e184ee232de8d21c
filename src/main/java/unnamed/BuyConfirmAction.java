/*
 * Sends the shop request with the cost at InventoryScreen.selectedIndex, then closes the dialog
 * and shows loading.
 */
package unnamed;

final class BuyConfirmAction implements Action {
    public final void execute() {
        GlobalService.getInstance().sendShopBrowse((byte)1, InventoryScreen.costs[InventoryScreen.selectedIndex]);
        main.GameCanvas.closeDialog();
        main.GameCanvas.showLoading();
    }
    
    BuyConfirmAction(final BuyPromptAction prompt) {
    }
}
