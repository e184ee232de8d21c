package unnamed;

import main.GameCanvas;

final class SaveGameAction implements Command3 {
    SaveGameAction(BuyPromptAltAction parent) {
    }

    public final void execute() {
        GameCanvas.hideMenu();
    }
}
