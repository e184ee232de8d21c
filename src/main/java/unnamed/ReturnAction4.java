package unnamed;

final class ReturnAction4 implements Command3 {
    ReturnAction4(ShowTipAction parent) {
    }

    public final void execute() {
        Client.getInstance().sendUseItemSlot(InventoryScreen.selectedSlot);
    }
}
