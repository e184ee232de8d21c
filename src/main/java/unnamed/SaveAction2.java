/*
 * Closes the dialog, sends a raise-animal request with code 17 plus the target's level and lane,
 * then shows the loading indicator.
 */
package unnamed;

import main.GameCanvas;

final class SaveAction2 implements Action {
    private final Enemy target;

    SaveAction2(InventoryScreen state, Enemy target) {
        this.target = target;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        GlobalService.getInstance().sendRaiseAnimal(17, this.target.level, this.target.lane);
        GameCanvas.showLoading();
    }
}
