package unnamed;

final class ZoneLockAction implements Action {
    ZoneLockAction(InventoryScreen gameState) {
    }

    public final void execute() {
        GlobalService.getInstance().sendCancelMap(InventoryScreen.selectedSlot);
        main.GameCanvas.closeDialog();
    }
}
