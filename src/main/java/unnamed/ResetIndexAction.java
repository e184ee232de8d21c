/*
 * Does the same as ClearIndexAction: zeroes the selected index, sends the lottery request and
 * closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ResetIndexAction
    implements Action
{

    ResetIndexAction(OpenMenuAction2 menu)
    {
    }

    public final void execute()
    {
        InventoryScreen.selectedIndex = 0;
        GlobalService.getInstance().sendLottery();
        GameCanvas.closeDialog();
    }
}
