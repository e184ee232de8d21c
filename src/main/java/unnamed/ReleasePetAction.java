/*
 * Runs after the release is confirmed. It sends command (-36, 5), restarts the popup at frame 0 in
 * state 3, closes the dialog and calls selectNearestTarget with 0.
 */
package unnamed;

final class ReleasePetAction implements Action {

    ReleasePetAction(ConfirmReleaseAction confirmReleaseAction) {
	}

	public final void execute() {
		
		GlobalService.getInstance().sendCommand(-36, 5);
		InventoryScreen.popup.frameIndex = 0;
		InventoryScreen.popup.state = 3;
		
		main.GameCanvas.closeDialog();
		InventoryScreen.selectNearestTarget(0);
	}
}
