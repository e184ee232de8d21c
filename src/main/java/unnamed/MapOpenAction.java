/*
 * Action that resets the InventoryScreen singleton's world state when executed.
 */
package unnamed;

final class MapOpenAction implements Action {
   MapOpenAction(SetupTradeMenuAction parent) {
   }

   public final void execute() {
      InventoryScreen.getInstance().resetWorldState();
   }
}
