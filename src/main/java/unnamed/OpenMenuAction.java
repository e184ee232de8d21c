package unnamed;

/**
 * Turns selling off, zeroes stock on every entries2 element, then installs ConfirmSaveAction as
 * the right command and CancelMenuAction as the center command on the singleton screen.
 */
final class OpenMenuAction implements Action {
	
	OpenMenuAction(InventoryScreen inventoryScreen1) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).canSell = false;
		byte i = 0;
		// The counter is a byte, so entries2 must hold at most 127 elements.
		for (/**/ ; i < InventoryScreen.entries2.length; i++) {
			InventoryScreen.entries2[i].stock = 0;
		}
		(InventoryScreen.getInstance()).rightCommand = new MenuItem2(
				(byte) 1, new ConfirmSaveAction(this));
		(InventoryScreen.getInstance()).centerCommand = new MenuItem2(
				(byte) 3, new CancelMenuAction(this));
	}
}
