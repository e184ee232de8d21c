/*
 * Sends a discard for the item at the static selectedIndex and leaves the dialog open.
 */
package unnamed;

final class SendSelectionAction implements Action {
	
    SendSelectionAction(ConfirmDialogAction action) {
		
	}

	public final void execute() {
		GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
		
	}
}
