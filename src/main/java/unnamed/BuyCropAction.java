/*
 * Runs only when InventoryScreen.canAfford(1) returns false. If tabFlags[0] is -1 it shows a
 * message. Otherwise it closes the dialog, sends a use-item request for the selected slot, shows
 * floating value 3 and moves cameraX back by one.
 */
package unnamed;

import main.GameCanvas;

final class BuyCropAction implements Action {
   private InventoryScreen screen;

   BuyCropAction(InventoryScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      if (!InventoryScreen.canAfford(1)) {
         if (InventoryScreen.tabFlags[0] == -1) {
            GameCanvas.showMessage("Bạn chưa có Rìu, hãy đi mua Rìu tại Máy Bán Hàng Tự Động trong nông trại");
         } else {
            GameCanvas.closeDialog();
            GlobalService.getInstance().sendUseItem(InventoryScreen.selectedIndex);
            InventoryScreen.showFloatingValue(3, -1);
            InventoryScreen.cameraX--;
         }
      }
   }
}
