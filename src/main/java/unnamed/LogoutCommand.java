/*
 * Calls the static InventoryScreen.enterFarm.
 */
package unnamed;

final class LogoutCommand
implements Action
{
    private InventoryScreen owner;

    LogoutCommand(final InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        InventoryScreen.enterFarm();
    }
}
