/*
 * Sends cook request 0 with the itemId of the building at selectedIndex, then closes the dialog.
 */
package unnamed;

final class SendItemAction3 implements Action {
	
    SendItemAction3(InventoryScreen inventoryScreen) {
	}

	public final void execute() {
		GlobalService.getInstance().sendCook((byte) 0, InventoryScreen.buildings[InventoryScreen.selectedIndex].itemId);
		main.GameCanvas.closeDialog();

	}
}
