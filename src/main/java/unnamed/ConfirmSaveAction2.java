/*
 * Sends a discard request for InventoryScreen.selectedIndex; ConfirmSaveDialogAction's confirm
 * button runs it.
 */
package unnamed;

final class ConfirmSaveAction2 implements Action {
   ConfirmSaveAction2(ConfirmSaveDialogAction dialog) {
   }

   public final void execute() {
      GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
   }
}
