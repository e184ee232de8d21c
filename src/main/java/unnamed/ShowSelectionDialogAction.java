/*
 * Shows the remove-item confirmation; confirming runs ConfirmSelectionAction, which discards the
 * current selection.
 */
package unnamed;

final class ShowSelectionDialogAction
    implements Action {

    ShowSelectionDialogAction(InventoryScreen screen) {
    }

    public final void execute() {
        main.GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2(
                                (byte) 1, new ConfirmSelectionAction(this))
        );
    }
}
