/*
 * Zeroes the stock of every entries2 element, then resets the world state of the stored screen.
 */
package unnamed;

final class ClearSelectionAction implements Action {
	private InventoryScreen inventory;
	
	ClearSelectionAction(InventoryScreen inventoryScreen) {
		this.inventory = inventoryScreen;
	}
	
	public final void execute() {
		// The counter is narrowed to byte on each step, so entries2 must hold at most 127
		// elements.
		for (int i = 0; i < InventoryScreen.entries2.length; i = (byte) (i + 1)) {
			InventoryScreen.entries2[i].stock = 0;
		}
		this.inventory.resetWorldState();
	}
}
