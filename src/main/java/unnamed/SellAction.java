package unnamed;

import main.GameCanvas;

final class SellAction implements Action {
    private InventoryScreen owner;

    SellAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        GlobalService.getInstance().sendHatchEgg(((ItemInfoCard)this.owner.entries.elementAt(InventoryScreen.selectedSlot)).itemId);
        GameCanvas.showGame();
        this.owner.resetState();
    }
}
