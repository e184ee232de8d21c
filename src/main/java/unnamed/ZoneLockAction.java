/*
 * Sends a cancel-map request for the selected index, then closes the dialog.
 */
package unnamed;

final class ZoneLockAction implements Action {
    ZoneLockAction(InventoryScreen gameState) {
    }

    public final void execute() {
        GlobalService.getInstance().sendCancelMap(InventoryScreen.selectedIndex);
        main.GameCanvas.closeDialog();
    }
}
