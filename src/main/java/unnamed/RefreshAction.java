/*
 * Calls resetState on the InventoryScreen given at construction.
 */
package unnamed;

final class RefreshAction implements Action {
	private InventoryScreen game;

	RefreshAction(InventoryScreen game) {
		this.game = game;
	}

	public final void execute() {
		this.game.resetState();
	}
}
