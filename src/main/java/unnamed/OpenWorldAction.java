/*
 * Action that resets the InventoryScreen singleton's world state when executed.
 */
package unnamed;

final class OpenWorldAction implements Action {
   OpenWorldAction(SetupMenuAction parent) {
   }

   public final void execute() {
      InventoryScreen.getInstance().resetWorldState();
   }
}
