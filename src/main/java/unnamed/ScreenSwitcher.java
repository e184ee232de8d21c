/*
 * Clears closing and the quantity field, then sets a center command running ShowPanelAction and a
 * right command running HidePanelAction; both reach the screen through the package-visible owner
 * field.
 */
package unnamed;

final class ScreenSwitcher implements Action {
    final InventoryScreen owner;

    ScreenSwitcher(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.closing = false;
        this.owner.quantityField = null;
        this.owner.centerCommand = new MenuItem2((byte)3, new ShowPanelAction(this));
        this.owner.leftCommand = null;
        this.owner.rightCommand = new MenuItem2((byte)1, new HidePanelAction(this));
    }
}
