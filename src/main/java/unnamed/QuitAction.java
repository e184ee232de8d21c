/*
 * Calls useStoredItem on the InventoryScreen held by the ShopMenuInit that created this action.
 */
package unnamed;

final class QuitAction implements Action {
    private ShopMenuInit menu;
    
    QuitAction(final ShopMenuInit menu) {
        this.menu = menu;
    }
    
    public final void execute() {
        this.menu.screen.useStoredItem();
    }
}
