/*
 * Calls resetState on the InventoryScreen passed at construction, not on the singleton.
 */
package unnamed;

final class BoardRedrawAction implements Action {
	private InventoryScreen game;
	
	BoardRedrawAction(InventoryScreen me2PopupCmd1Action) {
		this.game = me2PopupCmd1Action;
	}
	
	public final void execute() {
		this.game.resetState();
	}
}
