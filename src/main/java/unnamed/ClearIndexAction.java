/*
 * Resets InventoryScreen.selectedIndex to 0, sends the lottery request, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ClearIndexAction
    implements Action
{

    ClearIndexAction(InventoryScreen menu)
    {
    }

    public final void execute()
    {
        InventoryScreen.selectedIndex = 0;
        GlobalService.getInstance().sendLottery();
        GameCanvas.closeDialog();
    }
}
