/*
 * Resets the world state of the singleton InventoryScreen; the constructor argument is not kept.
 */
package unnamed;

final class BackToMenuAction implements Action {
	BackToMenuAction(InventoryScreen inventoryScreen) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).resetWorldState();
	}
}
