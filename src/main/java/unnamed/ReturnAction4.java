/*
 * Asks the server to discard the item at InventoryScreen.selectedIndex.
 */
package unnamed;

final class ReturnAction4 implements Action {
    ReturnAction4(ShowTipAction parent) {
    }

    public final void execute() {
        GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
    }
}
