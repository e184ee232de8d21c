/*
 * Rebinds the inventory screen's soft commands. It clears closing and the quantity field, then
 * sets centre to HandleListAction, left to SendCodeAction and right to PrepareAction, each built
 * with this action.
 */
package unnamed;

final class SetupAction2 implements Action {
    final InventoryScreen owner;

    SetupAction2(InventoryScreen gameState) {
        this.owner = gameState;
    }

    public final void execute() {
        owner.closing = false;
        owner.quantityField = null;
        owner.centerCommand = new MenuItem2((byte) 3, new HandleListAction(this));
        owner.leftCommand = new MenuItem2((byte) 4, new SendCodeAction(this));
        owner.rightCommand = new MenuItem2((byte) 1, new PrepareAction(this));
    }
}
