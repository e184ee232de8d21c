/*
 * When chosen, only closes the current GameCanvas dialog.
 */
package unnamed;

import main.GameCanvas;

final class SaveGameAction implements Action {
    SaveGameAction(BuyPromptAltAction parent) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
