/*
 * Closes the dialog, then sends command (-18, 1).
 */
package unnamed;

final class SendCommandAction implements Action {

    SendCommandAction(InventoryScreen inventoryScreen) {
	}

	public final void execute() {
		main.GameCanvas.closeDialog();
		GlobalService.getInstance().sendCommand(-18 , 1);
	}
}
