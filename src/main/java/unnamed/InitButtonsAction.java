/*
 * Sets up the owning screen's buttons. It clears the closing flag and the quantity field, then
 * makes the center button reset the screen through CloseAction7 and the right button start trade
 * input through UpdateAction.
 */
package unnamed;

final class InitButtonsAction implements Action {
	final InventoryScreen owner;

	InitButtonsAction(InventoryScreen owner) {

		this.owner = owner;
	}

	public final void execute() {
		owner.closing = false;
		owner.quantityField = null;

		owner.centerCommand = new MenuItem2((byte) 3, new CloseAction7(this));
		owner.rightCommand = new MenuItem2((byte) 4, new UpdateAction(this));
	}
}
