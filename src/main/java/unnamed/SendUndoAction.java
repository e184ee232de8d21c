package unnamed;

/**
 * Puts the avatar in state 12, sends raise-animal code 10 with the enemy's level and lane, then
 * shows loading.
 */
final class SendUndoAction implements Action {
	
	private final Enemy map;
	
	SendUndoAction(InventoryScreen screen, Enemy map2) {
		this.map = map2;
	}
	
	public final void execute() {
		(PlayerAvatar.getInstance()).setState((byte) 12);
		GlobalService.getInstance().sendRaiseAnimal(10, this.map.level,
				this.map.lane);
		main.GameCanvas.showLoading();
	}
}
