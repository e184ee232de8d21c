/*
 * Action that resets the InventoryScreen singleton's state when executed.
 */
package unnamed;

final class CloseDialogAction2 implements Action {
   CloseDialogAction2(ResetDialogAction parent) {
   }

   public final void execute() {
      InventoryScreen.getInstance().resetState();
   }
}
