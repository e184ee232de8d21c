/*
 * Sends check-harvest with the enemy's lane first and level second, then shows loading.
 */
package unnamed;

final class SendResultAction implements Action
{
	private final Enemy map;

	SendResultAction(InventoryScreen inventoryScreen, Enemy map) {
		this.map = map;
	}

	public final void execute() {
		GlobalService.getInstance().sendCheckHarvest(this.map.lane,
				this.map.level);
		main.GameCanvas.showLoading();
	}
}
