package unnamed;

final class ClearStateAction implements Action {
    private InventoryScreen owner;

    ClearStateAction(InventoryScreen owner) {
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
