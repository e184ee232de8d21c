package unnamed;

import main.GameCanvas;

final class ShowTipAction implements Command3 {
    ShowTipAction(InventoryScreen state) {
    }

    public final void execute() {
        GameCanvas.showMessage(Resources.removeItemConfirm, new Command2((byte)1, new ReturnAction4(this)));
    }
}
