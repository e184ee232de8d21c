package unnamed;

final class ClearSelectionAction2 implements Command3
{
    ClearSelectionAction2(final ServerMessageHandler serverMessageHandler) {
    }
    
    public final void execute() {
        GameState.getInstance().resetState();
        main.GameCanvas.refreshCanvas();
        GameState.activeObjects.removeElement(GameState.popup);
        GameState.popup = null;
        GameState.selectNearestTarget(0);
    }
}
