/*
 * Shows the remove-item confirmation; its confirm entry runs ReturnAction4 to discard the selected
 * item.
 */
package unnamed;

import main.GameCanvas;

final class ShowTipAction implements Action {
    ShowTipAction(InventoryScreen state) {
    }

    public final void execute() {
        GameCanvas.showMessage(GameText.removeItemConfirm, new MenuItem2((byte)1, new ReturnAction4(this)));
    }
}
