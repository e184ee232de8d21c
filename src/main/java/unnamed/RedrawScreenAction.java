/*
 * Opens the pet menu on the InventoryScreen given at construction.
 */
package unnamed;

final class RedrawScreenAction implements Action {
	
	private InventoryScreen inventory;

	RedrawScreenAction(InventoryScreen inventory) {
		this.inventory = inventory;
	}

	public final void execute() {
		this.inventory.openPetMenu();
	}
}
