/*
 * Sends check-harvest code 7 with the absolute cost at selectedIndex, then shows the loading
 * screen.
 */
package unnamed;

final class SendItemAction2 implements Action {
	SendItemAction2(InventoryScreen screen) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendCheckHarvest(7,
				GameUtil.abs(InventoryScreen.costs[InventoryScreen.selectedIndex]));
		main.GameCanvas.showLoading();
	}
}
