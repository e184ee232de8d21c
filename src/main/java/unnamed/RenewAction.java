/*
 * Sends renew option 0 for the static selectedIndex, then closes the dialog.
 */
package unnamed;

final class RenewAction implements Action {
	
    RenewAction(PetMenuAction petMenuAction) {
	}

	public final void execute() {
		GlobalService.getInstance().sendRenewOption(0, InventoryScreen.selectedIndex);
		main.GameCanvas.closeDialog();

	}
}
