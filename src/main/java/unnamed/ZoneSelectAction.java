package unnamed;

final class ZoneSelectAction implements Action {
    ZoneSelectAction(InventoryScreen gameState) {
    }

    public final void execute() {
        if (InventoryScreen.selectedSlot == InventoryScreen.markedIndex) {
            main.GameCanvas.showMessage("Bạn đang ở khu " + InventoryScreen.selectedSlot);
        } else if (Integer.parseInt(InventoryScreen.entryList.elementAt(InventoryScreen.selectedSlot).toString()) == 2) {
            main.GameCanvas.showMessage("Khu vực này đã đầy, vui lòng chọn khu vực khác");
        } else {
            GlobalService.getInstance().sendChangeArea(InventoryScreen.selectedSlot);
            main.GameCanvas.closeDialog();
        }
    }
}
