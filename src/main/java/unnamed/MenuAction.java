package unnamed;

final class MenuAction implements Command3 {
    private GameState owner;

    MenuAction(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetState();
    }
}
