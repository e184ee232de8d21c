package unnamed;

/**
 * Turns selling off on the singleton screen, zeroes stock on every entries2 element, and sets the
 * right command to SendPlayerAction and the center command to ShowMenuAction; OpenMenuAction does
 * the same with ConfirmSaveAction and CancelMenuAction.
 */
final class NewSessionAction implements Action {
	
	NewSessionAction(InventoryScreen inventoryScreen) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).canSell = false;
		byte i = 0;
		for (/**/; i < InventoryScreen.entries2.length; i = (byte) (i + 1)) {
			InventoryScreen.entries2[i].stock = 0;
		}
		(InventoryScreen.getInstance()).rightCommand = new MenuItem2(
				(byte) 1, new SendPlayerAction(this));
		(InventoryScreen.getInstance()).centerCommand = new MenuItem2(
				(byte) 3, new ShowMenuAction(this));
	}
}
