/*
 * Sends command -47 with argument -1 to the server, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendCancelAction implements Action {
    SendCancelAction(ShowChoiceMenuAction owner) {
    }

    public final void execute() {
        GlobalService.getInstance().sendCommand(-47, -1);
        GameCanvas.closeDialog();
    }
}
