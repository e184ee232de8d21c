package unnamed;

import main.GameCanvas;

final class SellAction implements Command3 {
    private InventoryScreen owner;

    SellAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        Client.getInstance().sendHatchEgg(((CounterCell)this.owner.entries.elementAt(InventoryScreen.selectedSlot)).id);
        GameCanvas.showGame();
        this.owner.resetState();
    }
}
