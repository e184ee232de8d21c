/*
 * Lays out the menu again, then sets screenState to -1 and removes the right command.
 */
package unnamed;

final class ResetSelectionAction2
    implements Action
{

    ResetSelectionAction2(InventoryScreen menu)
    {
        this.owner = menu;
    }

    public final void execute()
    {
        owner.layoutMenu();
        InventoryScreen.screenState = -1;
        owner.rightCommand = null;
    }

    private InventoryScreen owner;
}
