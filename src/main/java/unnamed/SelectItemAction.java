package unnamed;

final class SelectItemAction implements Command3
{
    SelectItemAction(final GameState gameState) {
    }
    
    public final void execute() {
        Client.getInstance().sendJoinFamily(((ListEntry) GameState.entryList.elementAt(GameState.selectedSlot)).level);
        main.GameCanvas.closePopup();
    }
}
