/*
 * Opens a confirmation with the exit prompt whose confirm item runs ClearCacheAction to log out.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmAction implements Action {
    ConfirmAction(MainMenuAction2 mainMenuAction) {
    }

    public final void execute() {
        GameCanvas.showConfirm(GameText.exitConfirm,
            new MenuItem2((byte) 1, new ClearCacheAction(this)));
    }
}
