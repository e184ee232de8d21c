/*
 * Calls resetState on the InventoryScreen supplied when this action was built.
 */
package unnamed;

final class RefreshAction3 implements Action {
	
	private InventoryScreen inventory;
	
	RefreshAction3(InventoryScreen inventory) {
		this.inventory = inventory;
	}
	
	public final void execute() {
		this.inventory.resetState();
	}
}
