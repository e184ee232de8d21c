package unnamed;

import main.GameCanvas;

final class SowSeedAction implements Command3 {
    SowSeedAction(BuyPromptAltAction parent) {
    }

    public final void execute() {
        Client.getInstance().sendShopBrowse((byte)1, InventoryScreen.costs[InventoryScreen.selectedSlot]);
        GameCanvas.hideMenu();
        GameCanvas.showGame();
    }
}
