/*
 * Resets the owning screen, drops its input fields, zeros the static countdown, sends command
 * (-50, 4) and closes the dialog.
 */
package unnamed;

final class ClearBoardAction implements Action {
	private InventoryScreen owner ;
	
    ClearBoardAction(InventoryScreen owner){
    	this.owner=owner ;
    }

	public final void execute(){
	
		this.owner.resetState();
		// After this, code that reads inputFields, such as ParseValuesAction, must wait until the
		// fields are built again.
		this.owner.inputFields = null;
		InventoryScreen.countdown = 0;
		
		GlobalService.getInstance().sendCommand(-50, 4);

		main.GameCanvas.closeDialog();
	}
}
