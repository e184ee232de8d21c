package unnamed;

import main.GameCanvas;

final class SellAction implements Command3 {
    private GameState owner;

    SellAction(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        Client.getInstance().sendHatchEgg(((CounterCell)this.owner.entries.elementAt(GameState.selectedSlot)).id);
        GameCanvas.showGame();
        this.owner.resetState();
    }
}
