package unnamed;

final class RefreshScreenAction
    implements Action
{

    RefreshScreenAction(InventoryScreen menu)
    {
        this.owner = menu;
    }

    public final void perform()
    {
        owner.resetState();
    }

    private InventoryScreen owner;
}
