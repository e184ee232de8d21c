package unnamed;

final class BackAction2 implements Command3
{
    private InventoryScreen owner;
    
    BackAction2(InventoryScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.resetState();
    }
}
