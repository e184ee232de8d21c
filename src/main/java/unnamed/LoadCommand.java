/*
 * Hands control to the owning screen's useAxe.
 */
package unnamed;

final class LoadCommand
implements Action
{
    private InventoryScreen owner;

    LoadCommand(final InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        owner.useAxe();
    }
}
