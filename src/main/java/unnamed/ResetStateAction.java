package unnamed;

final class ResetStateAction implements Command3
{
    private GameState owner;
    
    ResetStateAction(GameState owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.resetWorldState();
        GameState.resetPending = 0;
    }
}
