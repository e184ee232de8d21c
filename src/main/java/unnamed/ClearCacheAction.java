/*
 * Logs out: clears the enabled flags, disconnects, shows the login screen, resets InventoryScreen
 * statics, requests garbage collection, and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ClearCacheAction implements Action {
    ClearCacheAction(ConfirmAction owner) {
    }

    public final void execute() {
        InventoryScreen.enabledFlags = null;
        GlobalService.getInstance().disconnect();
        LoginScreen.getInstance().show();
        InventoryScreen.resetStatics();
        System.gc();
        GameCanvas.closeDialog();
    }
}
