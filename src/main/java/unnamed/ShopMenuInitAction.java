/*
 * Clears the closing flag and the quantity field. It then binds the screen's centre, right and
 * left commands to three actions that each keep this object as their owner.
 */
package unnamed;

final class ShopMenuInitAction
    implements Action
{

    ShopMenuInitAction(InventoryScreen menu)
    {
        this.screen = menu;
    }

    public final void execute()
    {
        screen.closing = false;
        screen.quantityField = null;
        screen.centerCommand = new MenuItem2((byte)3, new ResetSpawnAction(this));
        screen.rightCommand = new MenuItem2((byte)4, new ReturnAction3(this));
        screen.leftCommand = new MenuItem2((byte)2, new ShopBuyAction(this));
    }

    final InventoryScreen screen;
}
