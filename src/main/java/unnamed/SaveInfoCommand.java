/*
 * If either card field is empty, shows a message and stops. Otherwise it sends a card payment with
 * the second string of the InventoryScreen.entryList entry at ListPanel.selected plus the right
 * and left field texts, then runs the screen's left command action.
 */
package unnamed;

import main.GameCanvas;

final class SaveInfoCommand
implements Action
{
    private CardFormInitAction owner;

    SaveInfoCommand(CardFormInitAction owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        MenuItemAction menuItemAction;
        if ((menuItemAction = this.owner.owner).owner.leftButton.getText().length() == 0 || InventoryScreen.getInstance().rightButton.getText().length() == 0)
        {
            GameCanvas.showMessage("Thông tin chưa đầy đủ");
            return;
        }
        GlobalService.getInstance().sendCardPayment(((String[])InventoryScreen.entryList.elementAt(ListPanel.selected))[1], (menuItemAction = this.owner.owner).owner.rightButton.getText(), (menuItemAction = this.owner.owner).owner.leftButton.getText());
        (menuItemAction = this.owner.owner).owner.leftCommand.action.execute();
    }
}
