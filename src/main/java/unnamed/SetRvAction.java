package unnamed;

final class SetRvAction implements Action {
    private Entry target;

    SetRvAction(Entry entry) {
        this.target = entry;
    }

    public final void execute() {
        InventoryScreen.getInstance().selectedIndex2 = this.target.id;
        InventoryScreen.getInstance().refreshSelection();
    }
}
