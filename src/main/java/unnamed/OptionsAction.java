package unnamed;

final class OptionsAction implements Command3 {
    private GameState owner;

    OptionsAction(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetState();
    }
}
