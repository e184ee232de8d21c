/*
 * Sends upgrade request kind 2 with the selected index, resets the screen state, then closes the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class SubmitAction
    implements Action
{

    SubmitAction(InventoryScreen menu)
    {
        this.owner = menu;
    }

    public final void execute()
    {
        GlobalService.getInstance().sendUpgradeItem(2, InventoryScreen.selectedIndex);
        owner.resetState();
        GameCanvas.closeDialog();
    }

    private InventoryScreen owner;
}
