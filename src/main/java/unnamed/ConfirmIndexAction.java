package unnamed;

final class ConfirmIndexAction implements Command3
{
    ConfirmIndexAction(final GameState gameState) {
    }
    
    public final void execute() {
        Client.getInstance().sendGuideRequest(GameState.selectedSlot);
    }
}
