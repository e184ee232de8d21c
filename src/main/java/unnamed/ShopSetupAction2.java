/*
 * Rebinds the inventory screen's commands for the shop view. It clears closing and the quantity
 * field; centre then resets through SetupResetAction, right starts sell input through
 * SearchAction, and left confirms discards through CardAction.
 */
package unnamed;

final class ShopSetupAction2 implements Action {
    final InventoryScreen owner;

    ShopSetupAction2(InventoryScreen gameState) {
        this.owner = gameState;
    }

    public final void execute() {
        owner.closing = false;
        owner.quantityField = null;
        owner.centerCommand = new MenuItem2((byte) 3, new SetupResetAction(this));
        owner.rightCommand = new MenuItem2((byte) 4, new SearchAction(this));
        owner.leftCommand = new MenuItem2((byte) 2, new CardAction(this));
    }
}
