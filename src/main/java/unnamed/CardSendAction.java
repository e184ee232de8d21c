package unnamed;

final class CardSendAction implements Action {
    CardSendAction(CardAction cardAction) {
    }

    public final void execute() {
        Client.getInstance().sendUseItemSlot(InventoryScreen.selectedSlot);
    }
}
