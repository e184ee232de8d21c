/*
 * Sends place-item code 11 with selectedIndex, then shows loading.
 */
package unnamed;

final class ShowLevelAction implements Action {
	ShowLevelAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendPlaceItem(11, InventoryScreen.selectedIndex);
		main.GameCanvas.showLoading();
	}
}
