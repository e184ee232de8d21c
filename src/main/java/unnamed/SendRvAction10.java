package unnamed;

final class SendRvAction10 implements Action {
    private Entry target;

    SendRvAction10(Entry entry) {
        this.target = entry;
    }

    public final void execute() {
        InventoryScreen.getInstance().selectedIndex2 = this.target.id;
        Client.getInstance().sendOsinAction(this.target.id, (byte) 10);
        main.GameCanvas.closeDialog();
    }
}
