/*
 * Closes the dialog, then sends command (-6, 3).
 */
package unnamed;

final class SendReleaseAction implements Action {

    SendReleaseAction(InventoryScreen inventoryScreen) {
	}

	public final void execute() {
		main.GameCanvas.closeDialog();
		GlobalService.getInstance().sendCommand(-6, 3);
	}
}
