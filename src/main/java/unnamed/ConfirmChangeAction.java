/*
 * Shows a fixed warning message with a confirm entry; choosing it runs ApplyChangeAction for the
 * same item card.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmChangeAction implements Action {
    private final ItemInfoCard owner;

    ConfirmChangeAction(InventoryScreen state, ItemInfoCard owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.showMessage("Khi bạn thay đổi ngọc mặt trời toàn bộ cây trồng trong tầng hầm sẽ bị biến mất. Bạn muốn thay đổi", new MenuItem2((byte)1, new ApplyChangeAction(this, this.owner)));
    }
}
