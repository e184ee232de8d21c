/*
 * Takes the LevelInfo at selectedIndex from the shared itemList and passes its level and title to
 * addEntry on the stored screen.
 */
package unnamed;

final class EditEntryAction implements Action {
	
	private InventoryScreen inventory;
	
	EditEntryAction(InventoryScreen inventory) {
		this.inventory = inventory;
	}
	
	public final void execute() {
		LevelInfo info = (LevelInfo) InventoryScreen.itemList
				.elementAt(InventoryScreen.selectedIndex);
		this.inventory.addEntry(info.level, info.title);
	}
}
