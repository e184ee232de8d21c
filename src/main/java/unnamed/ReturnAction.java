/*
 * Resets the world state of the singleton InventoryScreen; the argument is not stored.
 */
package unnamed;

final class ReturnAction implements Action {
	ReturnAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).resetWorldState();
	}
}
