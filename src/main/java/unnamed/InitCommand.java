/*
 * Hands control to the owning screen's useHammer.
 */
package unnamed;

final class InitCommand
implements Action
{
    private InventoryScreen owner;

    InitCommand(final InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        owner.useHammer();
    }
}
