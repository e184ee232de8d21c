/*
 * Sends a discard request for InventoryScreen.selectedIndex; ConfirmResetDialogAction's confirm
 * button runs it.
 */
package unnamed;

final class ResetAction2 implements Action {
   ResetAction2(ConfirmResetDialogAction dialog) {
   }

   public final void execute() {
      GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
   }
}
