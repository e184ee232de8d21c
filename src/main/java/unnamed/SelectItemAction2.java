/*
 * Takes the extra item at the selected index as a Cell2 and sends its stock with pond request 3,
 * then closes the dialog. An entry whose itemId is -1 only shows a message.
 */
package unnamed;

import main.GameCanvas;

final class SelectItemAction2
    implements Action
{

    SelectItemAction2(InventoryScreen menu)
    {
        this.owner = menu;
    }

    public final void execute()
    {
        Cell2 entry = (Cell2)owner.itemsExtra.elementAt(InventoryScreen.selectedIndex);
        if(entry.itemId == -1)
        {
            GameCanvas.showMessage("Vui l\u00f2ng ch\u1ecdn c\u00e1");
            return;
        }
        GlobalService.getInstance().sendFishPond(3, entry.stock);
        GameCanvas.closeDialog();
    }

    private InventoryScreen owner;
}
