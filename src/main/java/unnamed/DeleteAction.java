/*
 * Sends mail action 1 with the selected row's id, removes that row from the active tab's list,
 * then keeps the selection valid for what remains.
 */
package unnamed;

final class DeleteAction implements Action {
	
	private InventoryScreen inventory;
	
	DeleteAction(InventoryScreen inventory) {
		this.inventory = inventory;
	}
	
	public final void execute() {
		GlobalService.getInstance().sendMailAction(1,
				((MenuItem) InventoryScreen.rowLists[InventoryScreen.activeTab]
						.elementAt(InventoryScreen.selectedIndex)).id);
		InventoryScreen.rowLists[InventoryScreen.activeTab]
				.removeElementAt(InventoryScreen.selectedIndex);
		// An emptied list drops both soft commands, since no row is left for them to act on.
		if (InventoryScreen.rowLists[InventoryScreen.activeTab].size() == 0) {
			this.inventory.rightCommand = null;
			this.inventory.leftCommand = null;
		} else if (InventoryScreen.rowLists[InventoryScreen.activeTab]
				.size() <= InventoryScreen.selectedIndex) {
			// When the removed row was last, selection moves to the new last row: 3 rows with
			// index 2 selected leave 2 rows, so index becomes 1 and the list scrolls to it.
			InventoryScreen.selectedIndex = InventoryScreen.rowLists[InventoryScreen.activeTab]
					.size() - 1;
			ListScroller.scrollToItem(InventoryScreen.selectedIndex);
		}
	}
}
