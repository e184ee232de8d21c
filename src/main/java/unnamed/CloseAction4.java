package unnamed;

final class CloseAction4 implements Command3
{
    private GameState owner;
    
    CloseAction4(GameState owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.resetState();
    }
}
