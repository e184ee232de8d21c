package unnamed;

final class RefreshAction5 implements Command3 {
    private GameState owner;

    RefreshAction5(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetWorldState();
    }
}
