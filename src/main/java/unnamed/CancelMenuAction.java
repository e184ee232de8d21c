/*
 * Used by OpenMenuAction as its center command; resets the singleton InventoryScreen's world
 * state.
 */
package unnamed;

final class CancelMenuAction implements Action {
	CancelMenuAction(OpenMenuAction openMenuAction1) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).resetWorldState();
	}
}
