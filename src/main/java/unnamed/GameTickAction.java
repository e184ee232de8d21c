/*
 * Calls InventoryScreen's static openDefault; the screen argument is not kept.
 */
package unnamed;

final class GameTickAction implements Action {
	GameTickAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		InventoryScreen.openDefault();
	}
}
