/*
 * Resets the stored screen's state, then sets the static entryList to null.
 */
package unnamed;

final class ResetSelectionAction implements Action {
	private InventoryScreen inventory;
	
	ResetSelectionAction(InventoryScreen inventory) {
		this.inventory = inventory;
	}
	
	public final void execute() {
		this.inventory.resetState();
		InventoryScreen.entryList = null;
	}
}
