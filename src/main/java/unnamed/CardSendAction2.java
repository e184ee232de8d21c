package unnamed;

final class CardSendAction2 implements Action {
    CardSendAction2(ShopBuyAction shopBuyAction) {
    }

    public final void execute() {
        Client.getInstance().sendUseItemSlot(InventoryScreen.selectedSlot);
    }
}
