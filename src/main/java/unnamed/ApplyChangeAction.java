package unnamed;

import main.GameCanvas;

final class ApplyChangeAction implements Command3 {
    private final CounterCell owner;

    ApplyChangeAction(ConfirmChangeAction parent, CounterCell owner) {
        this.owner = owner;
    }

    public final void execute() {
        Client.getInstance().sendReplaceGem(this.owner.id);
        GameCanvas.showGame();
    }
}
