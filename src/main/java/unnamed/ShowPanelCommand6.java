package unnamed;

final class ShowPanelCommand6
implements Action
{
    private InventoryScreen owner;

    ShowPanelCommand6(final InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.confirmRemoveTree((byte)6);
    }
}
