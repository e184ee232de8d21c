/*
 * Notifies the server when tab 0 has rows, then unpauses, resets the screen and clears the last
 * selection.
 */
package unnamed;

final class ClearAllAction implements Action {
	private InventoryScreen inventory;
	
	ClearAllAction(InventoryScreen inventory) {
		this.inventory = inventory;
	}
	
	public final void execute() {
		// Mail action 1 is sent with id -1 only when tab 0 is active and its list is not empty.
		if (InventoryScreen.activeTab == 0 && InventoryScreen.rowLists[InventoryScreen.activeTab].size() > 0) {
			GlobalService.getInstance().sendMailAction(1, -1);
		}
		InventoryScreen.paused = false;
		this.inventory.resetState();
		InventoryScreen.lastSelection = -1;
	}
}
