/*
 * Resets the owning screen's state.
 */
package unnamed;

final class RefreshCommand
implements Action
{
    private InventoryScreen owner;

    RefreshCommand(InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        this.owner.resetState();
    }
}
