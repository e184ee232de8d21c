/*
 * Clears closing and the quantity field, sets start and retreat commands in the center and right,
 * and removes the left one; both actions reach the screen through game.
 */
package unnamed;

/**
 * Shop setup action - initializes shop buttons.
 */
final class ShopSetupAction implements Action {

    final InventoryScreen game;

    ShopSetupAction(InventoryScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.closing = false;
        game.quantityField = null;
        game.centerCommand = new MenuItem2((byte)3, new StartAction(this));
        game.rightCommand = new MenuItem2((byte)4, new RetreatAction(this));
        game.leftCommand = null;
    }
}
