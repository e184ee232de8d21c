/*
 * Shows the GameText.removeItemConfirm prompt; confirming runs ConfirmSaveAction2, which discards
 * the selected inventory slot.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmSaveDialogAction implements Action {
   ConfirmSaveDialogAction(InventoryScreen screen) {
   }

   public final void execute() {
      GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte)1, new ConfirmSaveAction2(this)));
   }
}
