/*
 * Sends command -22 with argument 6 through GlobalService and closes the dialog; SendAction4 sends
 * the same command with 4.
 */
package unnamed;

final class SendSelectAction implements Action {
    SendSelectAction(InventoryScreen gameState) {
    }

    public final void execute() {
        GlobalService.getInstance().sendCommand(-22, 6);
        main.GameCanvas.closeDialog();
    }
}
