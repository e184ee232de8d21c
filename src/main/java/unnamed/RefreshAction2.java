/*
 * Calls resetState on the InventoryScreen supplied when this action was built.
 */
package unnamed;

final class RefreshAction2 implements Action {
	private InventoryScreen inventory;
	
	RefreshAction2(InventoryScreen inventory) {
		this.inventory = inventory;
	}
	
	public final void execute() {
		this.inventory.resetState();
	}
}
