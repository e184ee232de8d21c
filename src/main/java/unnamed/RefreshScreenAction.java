/*
 * Calls resetState on the owning inventory screen when executed.
 */
package unnamed;

final class RefreshScreenAction
    implements Action
{

    RefreshScreenAction(InventoryScreen menu)
    {
        this.owner = menu;
    }

    public final void execute()
    {
        owner.resetState();
    }

    private InventoryScreen owner;
}
