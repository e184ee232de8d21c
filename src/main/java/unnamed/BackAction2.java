/*
 * Returns the owning InventoryScreen to its reset state by calling resetState when executed.
 */
package unnamed;

final class BackAction2 implements Action
{
    private InventoryScreen owner;
    
    BackAction2(InventoryScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.resetState();
    }
}
