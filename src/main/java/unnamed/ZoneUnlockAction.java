package unnamed;

final class ZoneUnlockAction implements Action {
    ZoneUnlockAction(InventoryScreen gameState) {
    }

    public final void execute() {
        GlobalService.getInstance().sendCancelMap(InventoryScreen.selectedSlot);
        main.GameCanvas.closeDialog();
    }
}
