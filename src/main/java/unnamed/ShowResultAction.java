/*
 * Shows loading first, then sends friend action 0 with the stored level info's level value.
 */
package unnamed;

final class ShowResultAction implements Action {
	private final LevelInfo info;

	ShowResultAction(InventoryScreen screen, LevelInfo levelInfo) {
		this.info = levelInfo;
	}

	public final void execute() {
		main.GameCanvas.showLoading();
		GlobalService.getInstance().sendFriendAction(0, this.info.level);
	}
}
