/*
 * Shows a random pet line over the avatar when tabFlags[3] is not -1, then sends raise-animal code
 * 13 with the enemy's level and lane, without a loading screen.
 */
package unnamed;

final class SendBonusAction implements Action {

	private final Enemy map;

	SendBonusAction(InventoryScreen screen, Enemy map) {
		this.map = map;
	}

	public final void execute() {
		if (InventoryScreen.tabFlags[3] != -1) {
			PlayerAvatar.getInstance().showBubble(
                    GameText.petLines[GameUtil.randomRange(0, GameText.petLines.length)]);
		}
		GlobalService.getInstance().sendRaiseAnimal(13, this.map.level,
				this.map.lane);
	}
}
