/*
 * Puts the inventory screen into state -1 with no soft-key commands, an empty entry list and a
 * reset list scroller.
 */
package unnamed;

final class ResetStateAction2 implements Action {
    private InventoryScreen owner;

    ResetStateAction2(InventoryScreen owner) {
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
