/*
 * Leaves the form state by clearing closing and the quantity field and dropping the left command.
 * It binds the centre command to resetWorldState and the right command to confirmAction through
 * two small actions.
 */
package unnamed;

final class ResetScreenAction
    implements Action
{

    ResetScreenAction(InventoryScreen menu)
    {
        this.screen = menu;
    }

    public final void execute()
    {
        screen.closing = false;
        screen.quantityField = null;
        screen.centerCommand = new MenuItem2((byte)3, new ListAction(this));
        screen.leftCommand = null;
        screen.rightCommand = new MenuItem2((byte)1, new ShowDetailAction(this));
    }

    final InventoryScreen screen;
}
