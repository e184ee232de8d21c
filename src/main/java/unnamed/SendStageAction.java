/*
 * Sends place-item code 1 with selectedIndex, then shows loading.
 */
package unnamed;

final class SendStageAction implements Action {
	SendStageAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendPlaceItem(1, InventoryScreen.selectedIndex);
		main.GameCanvas.showLoading();
	}
}
