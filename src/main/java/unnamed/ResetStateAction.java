package unnamed;

final class ResetStateAction implements Command3
{
    private InventoryScreen owner;
    
    ResetStateAction(InventoryScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.resetWorldState();
        InventoryScreen.resetPending = 0;
    }
}
