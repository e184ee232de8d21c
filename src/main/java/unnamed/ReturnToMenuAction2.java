package unnamed;

final class ReturnToMenuAction2 implements Action {
    private GameState state;

    ReturnToMenuAction2(GameState gameState) {
        this.state = gameState;
    }

    public final void execute() {
        this.state.resetState();
    }
}
