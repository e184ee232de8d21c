/*
 * Takes the extra item at the selected index, which must be a BasicCell, and sends upgrade request
 * kind 0 with its itemId. It then resets the state and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class UseItemAction
    implements Action
{

    UseItemAction(InventoryScreen menu)
    {
        this.owner = menu;
    }

    public final void execute()
    {
        BasicCell entry = (BasicCell)owner.itemsExtra.elementAt(InventoryScreen.selectedIndex);
        GlobalService.getInstance().sendUpgradeItem(0, entry.itemId);
        owner.resetState();
        GameCanvas.closeDialog();
    }

    private InventoryScreen owner;
}
