/*
 * Action that calls resetState on the inventory screen it was built with.
 */
package unnamed;

final class ExitCallback implements Action {

	ExitCallback(InventoryScreen inventoryScreen) {
		owner = inventoryScreen;
	}
	private InventoryScreen owner;

	public final void execute() {
		owner.resetState();
	}
}
