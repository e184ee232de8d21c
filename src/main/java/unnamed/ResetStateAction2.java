package unnamed;

final class ResetStateAction2 implements Action {
    private InventoryScreen owner;

    ResetStateAction2(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        InventoryScreen.screenMode = -1;
        this.owner.previousPanel = null;
        this.owner.activePanel = null;
        this.owner.messageSlots = null;
        this.owner.entries.removeAllElements();
        ListScroller.reset();
    }
}
