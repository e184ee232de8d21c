/*
 * Same flow as BuyCropAction, except the gate is tabFlags[1]. When canAfford(1) is false and the
 * flag is -1, it shows a message. Otherwise it closes the dialog, sends use-item for the selected
 * slot, shows floating value 3 and decrements cameraX.
 */
package unnamed;

import main.GameCanvas;

final class BuyWheatAction implements Action {
   private InventoryScreen screen;

   BuyWheatAction(InventoryScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      if (!InventoryScreen.canAfford(1)) {
         if (InventoryScreen.tabFlags[1] == -1) {
            GameCanvas.showMessage("Bạn chưa có Búa, hãy đi mua Búa tại Máy Bán Hàng Tự Động trong nông trại");
         } else {
            GameCanvas.closeDialog();
            GlobalService.getInstance().sendUseItem(InventoryScreen.selectedIndex);
            InventoryScreen.showFloatingValue(3, -1);
            InventoryScreen.cameraX--;
         }
      }
   }
}
