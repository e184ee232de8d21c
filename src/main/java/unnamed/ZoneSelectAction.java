/*
 * Requests a move to the selected area unless it is the current one (markedIndex) or its entryList
 * value parses to 2; either case shows a message instead of sending. A sent request also closes
 * the dialog.
 */
package unnamed;

final class ZoneSelectAction implements Action {
    ZoneSelectAction(InventoryScreen gameState) {
    }

    public final void execute() {
        if (InventoryScreen.selectedIndex == InventoryScreen.markedIndex) {
            main.GameCanvas.showMessage("Bạn đang ở khu " + InventoryScreen.selectedIndex);
        } else if (Integer.parseInt(InventoryScreen.entryList.elementAt(InventoryScreen.selectedIndex).toString()) == 2) {
            main.GameCanvas.showMessage("Khu vực này đã đầy, vui lòng chọn khu vực khác");
        } else {
            GlobalService.getInstance().sendChangeArea(InventoryScreen.selectedIndex);
            main.GameCanvas.closeDialog();
        }
    }
}
