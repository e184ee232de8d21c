/*
 * Shows the remove-item confirmation, whose code 1 confirm item runs SendConfirmAction3.
 */
package unnamed;

final class ShowExitPromptAction
    implements Action {

    ShowExitPromptAction(InventoryScreen screen) {
    }

    public final void execute() {
        main.GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte) 1, new SendConfirmAction3(this)));
    }
}
