/*
 * Resets the singleton screen, closes the dialog, removes the popup from the active objects,
 * clears it and reselects the nearest target.
 */
package unnamed;

final class ExitGameAction implements Action {
	ExitGameAction(ServerMessageHandler serverMessageHandler) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).resetState();
		main.GameCanvas.closeDialog();
		// The popup is removed from activeObjects before the field is nulled, because
		// removeElement needs the reference.
		InventoryScreen.activeObjects.removeElement(InventoryScreen.popup);
		InventoryScreen.popup = null;
		InventoryScreen.selectNearestTarget(0);
	}
}
