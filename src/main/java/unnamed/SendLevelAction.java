/*
 * Sends place-item code 2 with selectedIndex, then shows loading.
 */
package unnamed;

final class SendLevelAction implements Action {
	SendLevelAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendPlaceItem(2, InventoryScreen.selectedIndex);
		main.GameCanvas.showLoading();
	}
}
