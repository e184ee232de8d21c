/*
 * Resets the world state of the InventoryScreen given at construction.
 */
package unnamed;

final class CloseAction3 implements Action {
	
	private InventoryScreen game;
	
	CloseAction3(InventoryScreen game) {
		this.game = game;
	}
	
	public final void execute() {
		this.game.resetWorldState();
	}
}
