/*
 * Resets the screen, drops its badges, zeros countdown, sends command (-50, 4) and closes the
 * dialog. It matches ClearBoardAction except that it clears badges instead of inputFields.
 */
package unnamed;

final class LeaveAction implements Action {
	private InventoryScreen owner ;
	
    LeaveAction(InventoryScreen owner){
    	this.owner=owner ;
    }

	public final void execute(){
	
		this.owner.resetState();
		this.owner.badges = null;
		InventoryScreen.countdown = 0;
		GlobalService.getInstance().sendCommand(-50, 4);

		main.GameCanvas.closeDialog();
	}
}
