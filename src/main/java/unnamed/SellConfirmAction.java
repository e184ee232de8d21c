/*
 * Checks a quantity and a price read from the screen's two text fields, moving focus to the field
 * that failed. On success it sends a stall request with the selected index, quantity and price,
 * runs the left command and closes the dialog. Both fields are parsed with Integer.parseInt, so
 * they are expected to hold only digits.
 */
package unnamed;

import main.GameCanvas;

final class SellConfirmAction
    implements Action
{

    SellConfirmAction(InventoryScreen menu)
    {
        this.owner = menu;
    }

    public final void execute()
    {
        if(owner.quantityField.getText().trim().compareTo("") == 0)
        {
            GameCanvas.showMessage("Nh\u1EADp s\u1ED1 l\u01B0\u1EE3ng");
            owner.quantityField.focused = true;
            owner.rightToggle.focused = false;
            return;
        }
        if(owner.rightToggle.getText().trim().compareTo("") == 0)
        {
            GameCanvas.showMessage("Nh\u1EADp gi\u00E1 b\u00E1n");
            owner.rightToggle.focused = true;
            owner.quantityField.focused = false;
            return;
        }
        int selectedNum = Integer.parseInt(owner.quantityField.getText());
        // Quantity must be from 1 up to the selected entry's level. For example, with level 3 an
        // input of 5 resets the field to 3 and refocuses it.
        if(selectedNum <= 0)
        {
            GameCanvas.showMessage("Nh\u1EADp s\u1ED1 l\u01B0\u1EE3ng");
            return;
        }
        if(selectedNum > InventoryScreen.entries2[InventoryScreen.selectedIndex].level)
        {
            GameCanvas.showMessage("S\u1ED1 l\u01B0\u1EE3ng l\u1EDBn h\u01A1n s\u1ED1 l\u01B0\u1EE3ng th\u1EF1c t\u1EBF");
            owner.quantityField.setText((new StringBuffer(String.valueOf(InventoryScreen.entries2[InventoryScreen.selectedIndex].level))).toString());
            owner.quantityField.focused = true;
            owner.rightToggle.focused = false;
            return;
        }
        int selectedPrice = Integer.parseInt(owner.rightToggle.getText());
        // A zero or negative price is replaced with 1 and nothing is sent.
        if(selectedPrice <= 0)
        {
            GameCanvas.showMessage("Gi\u00E1 b\u00E1n ph\u1EA3i >0");
            owner.rightToggle.setText("1");
            return;
        } else
        {
            GlobalService.getInstance().sendHangStall(InventoryScreen.selectedIndex, selectedNum, selectedPrice);
            owner.leftCommand.action.execute();
            GameCanvas.closeDialog();
            return;
        }
    }

    private InventoryScreen owner;
}
