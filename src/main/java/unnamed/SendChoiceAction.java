/*
 * Sends cook code 1 with the absolute cost of the selected entry, then shows loading.
 */
package unnamed;

final class SendChoiceAction implements Action {
	
	SendChoiceAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendCook((byte) 1,
				GameUtil.abs(InventoryScreen.costs[InventoryScreen.selectedIndex]));
		main.GameCanvas.showLoading();
	}
}
