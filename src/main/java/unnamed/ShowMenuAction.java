/*
 * Used by NewSessionAction as its center command; resets the singleton's world state.
 */
package unnamed;

final class ShowMenuAction implements Action {
	ShowMenuAction(NewSessionAction owner) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).resetWorldState();
	}
}
