/*
 * Returns the inventory screen to state -1, clears all three soft-key commands, empties its entry
 * list and resets the list scroller.
 */
package unnamed;

final class ClearStateAction implements Action {
    private InventoryScreen owner;

    ClearStateAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        InventoryScreen.screenState = -1;
        this.owner.centerCommand = null;
        this.owner.leftCommand = null;
        this.owner.rightCommand = null;
        this.owner.entries.removeAllElements();
        ListScroller.reset();
    }
}
