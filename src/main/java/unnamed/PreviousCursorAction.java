package unnamed;

/**
 * Moves panelIndex back by one and wraps to the last index: with 4 items, 0 steps to -1 and
 * becomes 3.
 */
final class PreviousCursorAction implements Action {
	
	private InventoryScreen inventory;

	PreviousCursorAction(InventoryScreen inventory) {
		this.inventory = inventory;
	}

	public final void execute() {
		InventoryScreen invenScreen = this.inventory;
		invenScreen.panelIndex--;
		if (this.inventory.panelIndex < 0) {
			this.inventory.panelIndex = (short) (this.inventory.actionItems.size() - 1);
		}
	}
}
