/*
 * Closes the open dialog, then sends a use-item request for the slot in
 * InventoryScreen.selectedIndex.
 */
package unnamed;

import main.GameCanvas;

final class SendActionB implements Action {
   SendActionB(InventoryScreen screen) {
   }

   public final void execute() {
      GameCanvas.closeDialog();
      GlobalService.getInstance().sendUseItem(InventoryScreen.selectedIndex);
   }
}
