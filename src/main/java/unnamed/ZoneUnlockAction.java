package unnamed;

final class ZoneUnlockAction implements Action {
    ZoneUnlockAction(GameState gameState) {
    }

    public final void execute() {
        Client.getInstance().sendCancelMap(GameState.selectedSlot);
        main.GameCanvas.closeDialog();
    }
}
