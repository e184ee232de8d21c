/*
 * Turns the owning screen into a two-field entry form. It builds two 140x20 input panels stacked
 * around the screen centre, focuses the first, hides the list, and rebinds the left, centre and
 * right commands to the form.
 */
package unnamed;

final class CardFormInitAction
    implements Action
{

    CardFormInitAction(MenuItemAction action)
    {
        this.owner = action;
    }

    public final void execute()
    {
        owner.owner.closing = true;
        owner.owner.leftButton = new MenuPanel();
        owner.owner.leftButton.label = "Seri";
        owner.owner.leftButton.setInputMode((byte)0);
        owner.owner.leftButton.width = 140;
        owner.owner.leftButton.height = 20;
        owner.owner.leftButton.x = InventoryScreen.centerX - owner.owner.leftButton.width / 2;
        // With centerY2 = 100 the first panel spans y 85 to 105 and the second starts at 115,
        // which leaves a 10-pixel gap between them.
        owner.owner.leftButton.y = InventoryScreen.centerY2 - owner.owner.leftButton.height / 2 - 5;
        owner.owner.leftButton.focused = true;
        owner.owner.rightButton = new MenuPanel();
        owner.owner.rightButton.label = "M\u00E3 th\u1EBB";
        owner.owner.rightButton.setInputMode((byte)1);
        owner.owner.rightButton.width = 140;
        owner.owner.rightButton.height = 20;
        owner.owner.rightButton.x = owner.owner.leftButton.x;
        owner.owner.rightButton.y = (InventoryScreen.centerY2 + 5) + owner.owner.rightButton.height / 2;
        ListPanel.active = false;
        owner.owner.leftCommand = new MenuItem2((byte)3, new ResetFieldsAction2(this));
        // The centre command reuses the first panel's own command, so this line must run after
        // that panel is created.
        owner.owner.centerCommand = owner.owner.leftButton.command;
        owner.owner.rightCommand = new MenuItem2((byte)1, new SaveInfoCommand(this));
    }

    final MenuItemAction owner;
}
