package unnamed;

final class SetRvAction implements Action {
    private Entry target;

    SetRvAction(Entry entry) {
        this.target = entry;
    }

    public final void execute() {
        GameState.getInstance().selectedIndex2 = this.target.id;
        GameState.getInstance().refreshSelection();
    }
}
