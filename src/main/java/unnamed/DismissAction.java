package unnamed;

final class DismissAction implements Command3
{
    private InventoryScreen owner;
    
    DismissAction(InventoryScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.resetState();
    }
}
