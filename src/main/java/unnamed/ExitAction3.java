/*
 * Returns to the login screen. It closes the dialog, clears the inventory statics, drops both
 * screen instances, requests garbage collection and shows LoginScreen.getInstance().
 */
package unnamed;

final class ExitAction3 implements Action {

	ExitAction3(ServerMessageHandler serverMessageHandler) {
	}

	public final void execute() {
		
		InventoryScreen.finished = false;
		main.GameCanvas.closeDialog();
		InventoryScreen.resetStatics();
		// Both instance fields are nulled before getInstance is called, so the old screens are no
		// longer held here.
		LoginScreen.instance = null;
		InventoryScreen.instance = null;
		
		System.gc();
		
		LoginScreen.getInstance().show();
	}
}
