/*
 * Resets the owner's world state, then sets the static InventoryScreen.resetPending back to 0.
 */
package unnamed;

final class ResetStateAction implements Action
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
