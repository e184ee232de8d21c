/*
 * Asks the owning screen to show its harvest menu.
 */
package unnamed;

final class OpenListCommand
implements Action
{
    private InventoryScreen owner;

    OpenListCommand(final InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        owner.showHarvestMenu();
    }
}
