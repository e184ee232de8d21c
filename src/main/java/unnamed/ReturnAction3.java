/*
 * Sends the shop menu's screen back to item selection through beginItemSelect.
 */
package unnamed;

final class ReturnAction3 implements Action {
    private ShopMenuInitAction menu;

    ReturnAction3(ShopMenuInitAction shopMenu) {
        this.menu = shopMenu;
    }

    public final void execute() {
        this.menu.screen.beginItemSelect();
    }
}
