package unnamed;

final class ResetCursorAction implements Command3 {
    private GameState owner;

    ResetCursorAction(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameState.tabIndex = -1;
        this.owner.resetState();
        GameState.dialog = null;
    }
}
