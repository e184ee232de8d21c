/*
 * Closes the dialog, then sends command -7 with 5; SelectSevenAction sends 7 instead.
 */
package unnamed;

import main.GameCanvas;

final class SelectFiveAction implements Action {
    SelectFiveAction(OpenItemMenuAction2 owner) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
        GlobalService.getInstance().sendCommand(-7, 5);
    }
}
