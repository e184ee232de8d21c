/*
 * Sends cook request 3 with the absolute cost of the selected inventory entry, then shows loading.
 */
package unnamed;

import main.GameCanvas;

final class SendItemPurchaseAction implements Action {
   SendItemPurchaseAction(SetupMenuAction parent) {
   }

   public final void execute() {
      GlobalService.getInstance().sendCook((byte)3, GameUtil.abs(InventoryScreen.costs[InventoryScreen.selectedIndex]));
      GameCanvas.showLoading();
   }
}
