/*
 * Closes the dialog, then sends an osin action with byte 12 for the screen's selectedIndex2.
 */
package unnamed;

final class SendRequestAction implements Action {
	private InventoryScreen screen ;

	SendRequestAction(InventoryScreen screen){
		this.screen = screen ;
	}

	public final void execute(){

		main.GameCanvas.closeDialog();

		GlobalService.getInstance().sendOsinAction(this.screen.selectedIndex2, (byte)12) ;
	}
}
