package unnamed;

final class UndoAction implements Command3 {
    private GameState owner;

    UndoAction(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.applyFertilizer();
        this.owner.previousPanel.action.execute();
    }
}
