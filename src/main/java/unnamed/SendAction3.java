/*
 * Closes the dialog, then sends command -6 with argument 3 through GlobalService.
 */
package unnamed;

final class SendAction3 implements Action {
    SendAction3(InventoryScreen gameState) {
    }

    public final void execute() {
        main.GameCanvas.closeDialog();
        GlobalService.getInstance().sendCommand(-6, 3);
    }
}
