/*
 * Sends the same cancel-map request for the selected index as ZoneLockAction, then closes the
 * dialog.
 */
package unnamed;

final class ZoneUnlockAction implements Action {
    ZoneUnlockAction(InventoryScreen gameState) {
    }

    public final void execute() {
        GlobalService.getInstance().sendCancelMap(InventoryScreen.selectedIndex);
        main.GameCanvas.closeDialog();
    }
}
