/*
 * Sets stock to 1 on the entries2 element at selectedIndex.
 */
package unnamed;

final class SelectAction implements Action {
	SelectAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		InventoryScreen.entries2[InventoryScreen.selectedIndex].stock = 1;
	}
}
