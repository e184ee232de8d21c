/*
 * Sends a renew-option request with option 2 for the selected inventory slot, then closes the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendTwoAction implements Action {
   SendTwoAction(InventoryScreen screen) {
   }

   public final void execute() {
      GlobalService.getInstance().sendRenewOption(2, InventoryScreen.selectedIndex);
      GameCanvas.closeDialog();
   }
}
