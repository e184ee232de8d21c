package unnamed;

final class DismissAction implements Command3
{
    private GameState owner;
    
    DismissAction(GameState owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.resetState();
    }
}
