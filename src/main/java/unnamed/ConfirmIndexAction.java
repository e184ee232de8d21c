package unnamed;

final class ConfirmIndexAction implements Command3
{
    ConfirmIndexAction(final InventoryScreen gameState) {
    }
    
    public final void execute() {
        Client.getInstance().sendGuideRequest(InventoryScreen.selectedSlot);
    }
}
