package unnamed;

/**
 * Puts the avatar in state 13 only when tabFlags[2] is not -1, then sends raise-animal code 13
 * with the enemy's level and lane.
 */
final class SendSkillAction implements Action {

	private final Enemy map;

	SendSkillAction(InventoryScreen screen, Enemy map) {
		this.map = map;
	}

	public final void execute() {
		if (InventoryScreen.tabFlags[2] != -1) {
			(PlayerAvatar.getInstance()).setState((byte) 13);
		}
		GlobalService.getInstance().sendRaiseAnimal(13, this.map.level,
				this.map.lane);
	}
}
