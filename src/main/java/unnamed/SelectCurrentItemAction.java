/*
 * Asks for the item at the current selection index to be discarded, read when the action runs.
 */
package unnamed;

final class SelectCurrentItemAction
    implements Action {

    SelectCurrentItemAction(OptionsAction2 action) {
    }

    public final void execute() {
        GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
    }
}
