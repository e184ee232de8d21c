/*
 * Puts the avatar in state 12, then sends raise-animal code 11 with the enemy's level and lane and
 * shows loading while the reply is awaited.
 */
package unnamed;

final class SendQuitAction implements Action {

	private final Enemy map;

	SendQuitAction(InventoryScreen screen, Enemy map2) {
		super();
		this.map = map2;
	}

	public final void execute() {
		(PlayerAvatar.getInstance()).setState((byte) 12);
		GlobalService.getInstance().sendRaiseAnimal(11, this.map.level,
				this.map.lane);
		main.GameCanvas.showLoading();
	}
}
