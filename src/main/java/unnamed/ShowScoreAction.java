/*
 * Sends command -32 with argument 2, then shows loading.
 */
package unnamed;

final class ShowScoreAction implements Action {
	ShowScoreAction(InventoryScreen inventory1) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendCommand(-32, 2);
		main.GameCanvas.showLoading();
	}
}
