package unnamed;

final class SetRvSendAction implements Action {
    private Entry target;

    SetRvSendAction(Entry entry) {
        this.target = entry;
    }

    public final void execute() {
        InventoryScreen.getInstance().selectedIndex2 = this.target.id;
        Client.getInstance().sendOsinAction(this.target.id, (byte) 5);
        main.GameCanvas.closeDialog();
    }
}
