package unnamed;

final class HomeAction implements Command3 {
    private GameState owner;

    HomeAction(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetState();
    }
}
