/*
 * Sends the same command, -22 with argument 7, as ShopCloseAction.
 */
package unnamed;

final class ShopCloseAltAction implements Action {
    public final void execute() {
        GlobalService.getInstance().sendCommand(-22, 7);
    }
    
    ShopCloseAltAction(final MainMenuAction menu) {
    }
}
