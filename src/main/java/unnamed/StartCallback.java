/*
 * Advances two inventory-screen counters, clears its new-badge flag and removes its right command.
 */
package unnamed;

final class StartCallback implements Action {

	public final void execute() {
		InventoryScreen.bodyState++;
		InventoryScreen.hoverColumn++;
		InventoryScreen.hasNewBadge = false;
		InventoryScreen.getInstance().rightCommand = null;
	}
}
