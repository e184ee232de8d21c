/*
 * Asks the owning screen to confirm tree removal with code 5.
 */
package unnamed;

final class ShowPanelCommand5
implements Action
{
    private InventoryScreen owner;

    ShowPanelCommand5(final InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        owner.confirmRemoveTree((byte)5);
    }
}
