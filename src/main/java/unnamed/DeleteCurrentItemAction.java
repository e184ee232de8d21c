/*
 * Sends a renew-option request with option 0 for the currently selected inventory index, then
 * closes the dialog.
 */
package unnamed;

final class DeleteCurrentItemAction
    implements Action {

    DeleteCurrentItemAction(OptionsAction2 action) {
    }

    public final void execute() {
        GlobalService.getInstance().sendRenewOption(0, InventoryScreen.selectedIndex);
        main.GameCanvas.closeDialog();
    }
}
