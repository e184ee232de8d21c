/*
 * Returns the owning InventoryScreen to its reset state by calling resetState when executed.
 */
package unnamed;

final class DismissAction implements Action
{
    private InventoryScreen owner;
    
    DismissAction(InventoryScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.resetState();
    }
}
