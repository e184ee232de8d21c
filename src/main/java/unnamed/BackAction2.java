package unnamed;

final class BackAction2 implements Command3
{
    private GameState owner;
    
    BackAction2(GameState owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.resetState();
    }
}
