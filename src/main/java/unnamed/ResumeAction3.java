/*
 * Resets the inventory screen's state, closes the dialog, then opens that screen's confirm menu;
 * the handler passed in is not kept.
 */
package unnamed;

/**
 * Resume action.
 */
final class ResumeAction3 implements Action {

    ResumeAction3(ServerMessageHandler handler) {
    }

    public final void execute() {
        InventoryScreen.getInstance().resetState();
        main.GameCanvas.closeDialog();
        InventoryScreen.getInstance().openConfirmMenu();
    }
}
