package unnamed;

final class BuyConfirmAction implements Action {
    public final void execute() {
        GlobalService.getInstance().sendShopBrowse((byte)1, InventoryScreen.costs[InventoryScreen.selectedSlot]);
        main.GameCanvas.closeDialog();
        main.GameCanvas.closeScreen();
    }
    
    BuyConfirmAction(final BuyPromptAction prompt) {
    }
}
