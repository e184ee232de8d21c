package unnamed;

final class SendSelectAction implements Action {
    SendSelectAction(GameState gameState) {
    }

    public final void execute() {
        Client.getInstance().sendCommand(-22, 6);
        main.GameCanvas.closeDialog();
    }
}
