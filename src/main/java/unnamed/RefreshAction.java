package unnamed;

final class RefreshAction implements Command3 {
	private InventoryScreen game;

	RefreshAction(InventoryScreen game) {
		this.game = game;
	}

	public final void execute() {
		this.game.resetState();
	}
}
