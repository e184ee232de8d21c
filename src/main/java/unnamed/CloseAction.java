/*
 * Resets the world state of the InventoryScreen given at construction.
 */
package unnamed;

final class CloseAction implements Action {
	private InventoryScreen game;

	CloseAction(InventoryScreen game) {
		this.game = game;
	}

	public final void execute() {
		this.game.resetWorldState();
	}
}
