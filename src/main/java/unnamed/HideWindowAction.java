/*
 * Resets the owning inventory screen's state and does nothing else.
 */
package unnamed;

final class HideWindowAction implements Action {
	private InventoryScreen owner ;

	HideWindowAction(InventoryScreen Screen) {
		this.owner = Screen;
	}

	public final void execute(){
	
		this.owner.resetState();
	}
}
