package unnamed;

final class ShowResultAction implements Command3 {
	private final LevelInfo info;

	ShowResultAction(InventoryScreen screen, LevelInfo levelInfo) {
		this.info = levelInfo;
	}

	public final void execute() {
		main.canvas.showLoading();
		GlobalService.getInstance().sendFriendAction(0, this.info.level);
	}
}
