/*
 * Returns the owning InventoryScreen to its reset state by calling resetState when executed.
 */
package unnamed;

final class CloseAction4 implements Action
{
    private InventoryScreen owner;
    
    CloseAction4(InventoryScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.resetState();
    }
}
