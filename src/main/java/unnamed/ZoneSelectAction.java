package unnamed;

final class ZoneSelectAction implements Action {
    ZoneSelectAction(GameState gameState) {
    }

    public final void execute() {
        if (GameState.selectedSlot == GameState.markedIndex) {
            main.GameCanvas.showMessage("Bạn đang ở khu " + GameState.selectedSlot);
        } else if (Integer.parseInt(GameState.entryList.elementAt(GameState.selectedSlot).toString()) == 2) {
            main.GameCanvas.showMessage("Khu vực này đã đầy, vui lòng chọn khu vực khác");
        } else {
            Client.getInstance().sendChangeArea(GameState.selectedSlot);
            main.GameCanvas.closeDialog();
        }
    }
}
