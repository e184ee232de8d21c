/*
 * Closes the dialog, then sends a start-smash request with true.
 */
package unnamed;

import main.GameCanvas;

final class ReturnAction5 implements Action {
    ReturnAction5(GameMessageHandler gameMessageHandler) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
        GlobalService.getInstance().sendStartSmash(true);
    }
}
