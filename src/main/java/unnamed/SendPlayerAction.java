/*
 * Used by NewSessionAction as its right command; sends check-harvest code 7 with the selected
 * entry's absolute cost and shows loading.
 */
package unnamed;

final class SendPlayerAction implements Action {
	SendPlayerAction(NewSessionAction owner) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendCheckHarvest(7,
				GameUtil.abs(InventoryScreen.costs[InventoryScreen.selectedIndex]));
		main.GameCanvas.showLoading();
	}
}
