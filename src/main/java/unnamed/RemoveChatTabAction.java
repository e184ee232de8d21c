/*
 * Removes the private chat at itemIndex from the first bucket list and resets itemIndex to 0.
 */
package unnamed;

final class RemoveChatTabAction implements Action {
	
	RemoveChatTabAction(ChatTabMenuAction chatTabMenuAction){
	}
	
	public final void execute() {
		// When only one chat is left, the tab, pending state and index are reset first, so the
		// removal takes index 0 and the list ends empty.
		if (InventoryScreen.bucketLists[0].size() == 1){
			InventoryScreen.activeTab = 0;
			InventoryScreen.pendingState = 0;
			InventoryScreen.itemIndex = 0;
		}
		if (InventoryScreen.bucketLists[0].size() > 0) {
			InventoryScreen.bucketLists[0].removeElementAt(InventoryScreen.itemIndex);
			InventoryScreen.itemIndex = 0;
		}
		
	}
}
