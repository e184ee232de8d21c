/*
 * Sends check-harvest code 7 with the absolute cost of the selected entry, then shows loading.
 */
package unnamed;

final class SendItemAction implements Action {
	SendItemAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendCheckHarvest(7,
				GameUtil.abs(InventoryScreen.costs[InventoryScreen.selectedIndex]));
		main.GameCanvas.showLoading();
	}
}
