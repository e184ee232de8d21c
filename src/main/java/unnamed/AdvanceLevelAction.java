/*
 * Requests event data for the selected inventory entry, sending its index plus one, then closes
 * the dialog.
 */
package unnamed;

final class AdvanceLevelAction implements Action {
    AdvanceLevelAction(InventoryScreen screen) {
    }

    public final void execute() {
        GlobalService.getInstance().sendEventDataRequest(InventoryScreen.selectedIndex + 1);
        main.GameCanvas.closeDialog();
    }
}
