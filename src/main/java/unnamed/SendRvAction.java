package unnamed;

final class SendRvAction implements Action {
    private Entry target;

    SendRvAction(Entry entry) {
        this.target = entry;
    }

    public final void execute() {
        Client.getInstance().sendOsinAction(this.target.id, (byte) 2);
        main.GameCanvas.closeDialog();
    }
}
