/*
 * Sets tabIndex to -1 before resetState runs, then drops the screen's dialog.
 */
package unnamed;

final class ResetCursorAction implements Action {
    private InventoryScreen owner;

    ResetCursorAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        InventoryScreen.tabIndex = -1;
        this.owner.resetState();
        InventoryScreen.dialog = null;
    }
}
