/*
 * Sends harvest-crop code 0 with the selected entry's id and shows loading; the entry list is
 * emptied here only when it held a single entry.
 */
package unnamed;

final class DeleteEntryAction implements Action {
	private InventoryScreen game;

	DeleteEntryAction(InventoryScreen game) {
		this.game = game;
	}

	public final void execute() {
		GlobalService.getInstance().sendHarvestCrop(0,
				((MenuItem) this.game.entries.elementAt(InventoryScreen.selectedIndex)).id);
		// With one entry left, the singleton's list is cleared and the right command removed.
		if (this.game.entries.size() == 1) {
			InventoryScreen.getInstance().entries.removeAllElements();
			this.game.rightCommand = null;
		}
		main.GameCanvas.showLoading();
	}
}
