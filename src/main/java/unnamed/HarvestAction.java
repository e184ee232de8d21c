/*
 * Works on the entry at InventoryScreen.frameCount: nothing happens when canAfford is true for its
 * quantity, and a kind2 1 entry without room for a farm item only shows a message. Otherwise the
 * item is applied and one unit used. Both latter paths then run the center command's action.
 */
package unnamed;

import main.GameCanvas;

final class HarvestAction implements Action {
    private InventoryScreen owner;

    HarvestAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemSlot entry;
        if (InventoryScreen.canAfford((int)(entry = (ItemSlot)this.owner.entries.elementAt(InventoryScreen.frameCount)).quantity)) {
        }
        else if (entry.kind2 == 1 && !InventoryScreen.canPlaceFarmItem()) {
            GameCanvas.showMessage("Bạn cần 3x3 ô đất trống đã tưới nước để trồng cây ăn quả và bạn phải gieo hạt giống vào ô chính giữa");
            this.owner.centerCommand.action.execute();
        } else {
            this.owner.applyItem();
            // level serves as the remaining count: at 1 the entry leaves the list, otherwise it
            // drops by one.
            if (entry.level == 1) {
                this.owner.entries.removeElement(entry);
            } else {
                --entry.level;
            }

            this.owner.centerCommand.action.execute();
        }
    }
}
