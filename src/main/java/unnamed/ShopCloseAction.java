/*
 * Sends command -22 with argument 7 through the GlobalService singleton.
 */
package unnamed;

final class ShopCloseAction implements Action {
    public final void execute() {
        GlobalService.getInstance().sendCommand(-22, 7);
    }
    
    ShopCloseAction(final SearchMenuAction menu) {
    }
}
