/*
 * Starts sell input on the inventory screen that ShopSetupAction2 belongs to.
 */
package unnamed;

final class SearchAction implements Action {
    private ShopSetupAction2 setup;

    SearchAction(ShopSetupAction2 setupScreen) {
        this.setup = setupScreen;
    }

    public final void execute() {
        this.setup.owner.beginSellInput();
    }
}
