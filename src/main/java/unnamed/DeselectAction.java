package unnamed;

/**
 * Sets stock to 0 on the entries2 element at selectedIndex; SelectAction sets it to 1.
 */
final class DeselectAction implements Action {
	DeselectAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		InventoryScreen.entries2[InventoryScreen.selectedIndex].stock = 0;
	}
}
