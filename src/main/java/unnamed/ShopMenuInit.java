/*
 * Readies the InventoryScreen's command bar: it clears closing and the quantity field, then
 * installs ResumeAction2 and QuitAction.
 */
package unnamed;

final class ShopMenuInit implements Action {
    /**
     * ResumeAction2 and QuitAction reach the screen through this field.
     */
    final InventoryScreen screen;
    
    ShopMenuInit(final InventoryScreen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        this.screen.closing = false;
        this.screen.quantityField = null;
        this.screen.centerCommand = new MenuItem2((byte)3, new ResumeAction2(this));
        this.screen.rightCommand = new MenuItem2((byte)4, new QuitAction(this));
    }
}
