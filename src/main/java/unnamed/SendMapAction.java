/*
 * Sends raise-animal code 15 with the enemy's level and lane, then shows loading; the screen
 * argument is not stored.
 */
package unnamed;

final class SendMapAction implements Action {

	private final Enemy map;

	SendMapAction(InventoryScreen inventoryScreen, Enemy map) {
		this.map = map;
	}

	public final void execute() {
		GlobalService.getInstance().sendRaiseAnimal(15,
                this.map.level,
				this.map.lane);
		main.GameCanvas.showLoading();
	}
}
