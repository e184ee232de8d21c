package unnamed;

/**
 * Advances panelIndex and wraps it to 0 on reaching actionItems.size(): with 3 items, index 2
 * steps to 3 and becomes 0.
 */
final class NextCursorAction implements Action {
	private InventoryScreen inventory;
	
	NextCursorAction(InventoryScreen inventory) {
		this.inventory = inventory;
	}
	
	public final void execute() {
		InventoryScreen invenScreen = this.inventory;
		invenScreen.panelIndex++;
		if (this.inventory.panelIndex == this.inventory.actionItems.size()) {
			this.inventory.panelIndex = 0;
		}
	}
}
