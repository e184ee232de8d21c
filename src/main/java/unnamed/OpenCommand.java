/*
 * Asks the owning screen to show its plant menu.
 */
package unnamed;

final class OpenCommand
implements Action
{
    private InventoryScreen owner;

    OpenCommand(final InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        owner.showPlantMenu();
    }
}
