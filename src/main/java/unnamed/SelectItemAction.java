package unnamed;

final class SelectItemAction implements Command3
{
    SelectItemAction(final InventoryScreen gameState) {
    }
    
    public final void execute() {
        Client.getInstance().sendJoinFamily(((ListEntry) InventoryScreen.entryList.elementAt(InventoryScreen.selectedSlot)).level);
        main.GameCanvas.closePopup();
    }
}
