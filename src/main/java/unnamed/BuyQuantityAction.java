/*
 * Checks the quantity typed into the owning inventory screen against the selected entry's level.
 * It then sends that quantity to the server, choosing one of two requests by
 * InventoryScreen.screenState, and finally runs the screen's left command whatever the state.
 */
package unnamed;

import main.GameCanvas;

final class BuyQuantityAction
    implements Action
{

    BuyQuantityAction(InventoryScreen menu)
    {
        this.owner = menu;
    }

    public final void execute()
    {
        // A blank field only shows a message and returns, before any parsing happens.
        if(owner.quantityField.getText().trim().compareTo("") == 0)
        {
            GameCanvas.showMessage("Nh\u1EADp s\u1ED1 l\u01B0\u1EE3ng");
            return;
        }
        int n = Integer.parseInt(owner.quantityField.getText());
        // Accepted range is 1 up to the selected entry's level. For example, with level 5 an input
        // of 7 shows the range message and resets the field to 5.
        if(n > InventoryScreen.entries2[InventoryScreen.selectedIndex].level || n <= 0)
        {
            GameCanvas.showMessage((new StringBuffer("0 < ")).append(GameText.quantity).append(" <= ").append(InventoryScreen.entries2[InventoryScreen.selectedIndex].level).toString());
            owner.quantityField.setText((new StringBuffer(String.valueOf(InventoryScreen.entries2[InventoryScreen.selectedIndex].level))).toString());
            return;
        }
        if(InventoryScreen.screenState == 2)
            GlobalService.getInstance().sendMapAction(InventoryScreen.selectedIndex, n);
        else
        if(InventoryScreen.screenState == 55)
            if(Integer.parseInt(owner.quantityField.getText()) >= 0 && Integer.parseInt(owner.quantityField.getText()) <= 127)
            {
                GameCanvas.closeDialog();
                GlobalService.getInstance().sendOsinUnequipSlot(owner.selectedIndex2, (byte)InventoryScreen.selectedIndex, (byte)Integer.parseInt(owner.quantityField.getText()));
            }
        owner.leftCommand.action.execute();
    }

    private InventoryScreen owner;
}
