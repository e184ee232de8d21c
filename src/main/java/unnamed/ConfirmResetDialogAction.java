/*
 * Shows the GameText.removeItemConfirm prompt; confirming runs ResetAction2, which discards the
 * selected inventory slot.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmResetDialogAction implements Action {
   ConfirmResetDialogAction(PetMenuAction menu) {
   }

   public final void execute() {
      GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte)1, new ResetAction2(this)));
   }
}
