/*
 * Closes the dialog, then sends command -7 with 7; SelectFiveAction sends 5 instead.
 */
package unnamed;

import main.GameCanvas;

final class SelectSevenAction implements Action {
    SelectSevenAction(OpenItemMenuAction2 type4) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
        GlobalService.getInstance().sendCommand(-7, 7);
    }
}
