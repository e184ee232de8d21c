package unnamed;

final class ResumeAction4 implements Command3 {
    private GameState owner;

    ResumeAction4(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameState.confirmGift();
    }
}
