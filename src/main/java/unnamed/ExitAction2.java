package unnamed;

final class ExitAction2 implements Command3 {
    private GameState owner;

    ExitAction2(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetState();
    }
}
