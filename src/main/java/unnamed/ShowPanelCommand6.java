/*
 * Asks the owning screen to confirm tree removal with code 6.
 */
package unnamed;

final class ShowPanelCommand6
implements Action
{
    private InventoryScreen owner;

    ShowPanelCommand6(final InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        owner.confirmRemoveTree((byte)6);
    }
}
