/*
 * Disables selling, clears the InventoryScreen labels, and installs a center command that resets
 * InventoryScreen state.
 */
package unnamed;

final class ResetDialogAction implements Action {
   ResetDialogAction(ServerMessageHandler handler) {
   }

   public final void execute() {
      InventoryScreen.getInstance().canSell = false;
      InventoryScreen.getInstance().labels = null;
      InventoryScreen.getInstance().centerCommand = new MenuItem2((byte)3, new CloseDialogAction2(this));
   }
}
