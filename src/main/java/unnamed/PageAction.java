package unnamed;

final class PageAction implements Action {
    private GameState state;

    PageAction(GameState gameState) {
        this.state = gameState;
    }

    public final void execute() {
        this.state.showPage();
    }
}
