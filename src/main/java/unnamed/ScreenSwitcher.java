package unnamed;

final class ScreenSwitcher implements Action {
    final InventoryScreen owner;

    ScreenSwitcher(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.closing = false;
        this.owner.closeButton = null;
        this.owner.previousPanel = new MenuItem2((byte)3, new ShowPanelAction(this));
        this.owner.activePanel = null;
        this.owner.messageSlots = new MenuItem2((byte)1, new HidePanelAction(this));
    }
}
