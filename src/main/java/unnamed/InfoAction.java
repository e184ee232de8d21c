package unnamed;

final class InfoAction implements Action {
    private GameState state;

    InfoAction(GameState gameState) {
        this.state = gameState;
    }

    public final void execute() {
        this.state.showInfo();
    }
}
