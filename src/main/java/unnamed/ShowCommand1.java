/*
 * Sends a harvest-crop request with 1 and InventoryScreen.lastAction, then closes the current
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class ShowCommand1
implements Action
{
    ShowCommand1(final InventoryScreen inventoryScreen)
    {
    }

    public final void execute()
    {
        GlobalService.getInstance().sendHarvestCrop(1, InventoryScreen.lastAction);
        GameCanvas.closeDialog();
    }
}
