package unnamed;

final class ClearStateAction implements Command3 {
    private GameState owner;

    ClearStateAction(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameState.screenMode = -1;
        this.owner.previousPanel = null;
        this.owner.activePanel = null;
        this.owner.messageSlots = null;
        this.owner.entries.removeAllElements();
        ListUi.reset();
    }
}
