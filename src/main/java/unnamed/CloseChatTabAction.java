/*
 * Leaves the chat tab. It clears the chat input field, runs the plot check when one is pending,
 * resets the screen, drops the menu options and trims the first bucket list.
 */
package unnamed;

final class CloseChatTabAction implements Action {
	private ChatTabMenuAction owner;
	
	CloseChatTabAction(ChatTabMenuAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		owner.owner.cancelButton = null;
		
		if (InventoryScreen.lastAction != -1) {
			owner.owner.checkPlotInteraction();
		}
		
		owner.owner.resetState();
		
		InventoryScreen.menuOptions = null;
		
		// Removes entries from the front, so only the last five appended remain. For example, 8
		// entries lose indices 0 to 2.
		while (InventoryScreen.bucketLists[0].size() > 5) {
			InventoryScreen.bucketLists[0].removeElementAt(0);
		}
	}
}
