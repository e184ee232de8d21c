/*
 * Runs the selected row of the inventory screen's entries, where each row is a String array whose
 * second column names the kind. A "card" row lists the first column of every entryList row in
 * ListPanel for picking a carrier. Any other row closes the dialog and passes columns 1 and 2 to
 * GameUtil.runAsync.
 */
package unnamed;

import java.util.Vector;

final class MenuItemAction implements Action {
    final InventoryScreen owner;

    MenuItemAction(InventoryScreen gameState) {
        this.owner = gameState;
    }

    public final void execute() {
        String[] selected = (String[]) owner.entries.elementAt(InventoryScreen.selectedIndex);
        if (selected[1].compareTo("card") == 0) {
            // A fresh Vector is filled before open, because open sizes the scroll range from
            // ListPanel.items.
            ListPanel.items = new Vector();
            for (byte i = 0; i < InventoryScreen.entryList.size(); i++) {
                String[] entry = (String[]) InventoryScreen.entryList.elementAt(i);
                ListPanel.items.addElement(entry[0]);
            }
            // Soft-left is left empty; fire or tap runs CardFormInitAction, and cancel runs
            // ClearFlagCommand.
            ListPanel.open(GameText.chooseCarrier, null, new MenuItem2((byte) 1, new CardFormInitAction(this)),
                    new MenuItem2((byte) 3, new ClearFlagCommand(this)));

        } else {
            main.GameCanvas.closeDialog();
            GameUtil.runAsync(selected[1], selected[2]);
        }
    }
}
