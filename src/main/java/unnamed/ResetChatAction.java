/*
 * Leaves chat input: clears the input flag, the cancel button and the right command, then resets
 * the screen. Unlike CloseChatTabAction, it runs the plot check after the reset.
 */
package unnamed;

final class ResetChatAction implements Action {
	private InventoryScreen owner ;
	
	ResetChatAction(InventoryScreen owner) {
		this.owner=owner ;
	}
	
	public final void execute() {
		InventoryScreen.inputActive = false;
		this.owner.cancelButton = null;
		this.owner.rightCommand = null;
		this.owner.resetState();
		
		if (InventoryScreen.lastAction != -1) {
			this.owner.checkPlotInteraction();
		}	
		
	}
}
