/*
 * Asks for the item at the screen's current selection to be discarded.
 */
package unnamed;

final class ConfirmSelectionAction
    implements Action {

    ConfirmSelectionAction(ShowSelectionDialogAction action) {
    }

    public final void execute() {
        // Reads the static selectedIndex when run, not when built, so it uses whatever is selected
        // at confirm time.
        GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
    }
}
