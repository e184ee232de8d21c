package unnamed;

import main.GameCanvas;

final class ConfirmChangeAction implements Command3 {
    private final CounterCell owner;

    ConfirmChangeAction(InventoryScreen state, CounterCell owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.showMessage("Khi bạn thay đổi ngọc mặt trời toàn bộ cây trồng trong tầng hầm sẽ bị biến mất. Bạn muốn thay đổi", new Command2((byte)1, new ApplyChangeAction(this, this.owner)));
    }
}
