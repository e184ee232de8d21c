/*
 * Resets the world state of the InventoryScreen supplied when this action was built.
 */
package unnamed;

final class RefreshMenuAction implements Action {
	private InventoryScreen game;
	
	RefreshMenuAction(InventoryScreen game) {
		this.game = game;
	}
	
	public final void execute() {
		this.game.resetWorldState();
	}
}
