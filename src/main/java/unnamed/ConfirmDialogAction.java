/*
 * Asks the player to confirm removing an item. The confirm item runs SendSelectionAction, which
 * discards the item at the selected index.
 */
package unnamed;

final class ConfirmDialogAction implements Action {

    ConfirmDialogAction(InventoryScreen inventoryScreen) {

	}

	public final void execute() {

        main.GameCanvas.showConfirm(GameText.removeItemConfirm, new
				MenuItem2((byte) 1, new SendSelectionAction(this)) );
	}
}
