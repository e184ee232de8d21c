/*
 * Calls resetState on the owning inventory screen when executed.
 */
package unnamed;

final class CloseAction5
    implements Action
{

    CloseAction5(InventoryScreen menu)
    {
        this.owner = menu;
    }

    public final void execute()
    {
        owner.resetState();
    }

    private InventoryScreen owner;
}
