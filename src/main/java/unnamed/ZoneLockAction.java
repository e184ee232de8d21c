package unnamed;

final class ZoneLockAction implements Action {
    ZoneLockAction(GameState gameState) {
    }

    public final void execute() {
        Client.getInstance().sendCancelMap(GameState.selectedSlot);
        main.GameCanvas.closeDialog();
    }
}
