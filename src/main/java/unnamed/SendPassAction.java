/*
 * Puts the avatar in state 13, sends raise-animal code 12 with the enemy's level and lane, then
 * shows loading.
 */
package unnamed;

final class SendPassAction implements Action {

	private final Enemy map;

	SendPassAction(InventoryScreen screen, Enemy map) {
		this.map = map;
	}

	public final void execute() {
		(PlayerAvatar.getInstance()).setState((byte) 13);
		GlobalService.getInstance().sendRaiseAnimal(12, this.map.level,
				this.map.lane);
		main.GameCanvas.showLoading();
	}
}
