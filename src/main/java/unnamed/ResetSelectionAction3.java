/*
 * Resets the screen state and clears the static reserveSlots reference.
 */
package unnamed;

final class ResetSelectionAction3 implements Action {
	private InventoryScreen screen ;

	ResetSelectionAction3(InventoryScreen screen){
		
		this.screen = screen ;
	}

	public final void execute(){
	
		this.screen.resetState();
		
		InventoryScreen.reserveSlots = null;
		
	}
}
