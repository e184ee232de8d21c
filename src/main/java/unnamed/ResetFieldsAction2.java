/*
 * Follows three owner links up from its CardFormInitAction to reach the screen. It clears that
 * screen's closing flag and both soft buttons, then reopens the panel at
 * InventoryScreen.selectedIndex.
 */
package unnamed;

final class ResetFieldsAction2 implements Action {

    private CardFormInitAction owner;

    ResetFieldsAction2(CardFormInitAction t) {
        this.owner = t;
    }

    @Override
    public final void execute() {
        this.owner.owner.owner.closing = false;
        this.owner.owner.owner.leftButton = null;
        this.owner.owner.owner.rightButton = null;
        this.owner.owner.owner.openPanel(InventoryScreen.selectedIndex);
    }
}
