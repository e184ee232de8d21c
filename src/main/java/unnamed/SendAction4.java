/*
 * Sends command -22 with argument 4 through GlobalService, then closes the dialog.
 */
package unnamed;

final class SendAction4 implements Action {
    SendAction4(InventoryScreen gameState) {
    }

    public final void execute() {
        GlobalService.getInstance().sendCommand(-22, 4);
        main.GameCanvas.closeDialog();
    }
}
