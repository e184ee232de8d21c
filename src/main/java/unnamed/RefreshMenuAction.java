package unnamed;

final class RefreshMenuAction implements Command3 {
	private InventoryScreen game;
	
	RefreshMenuAction(InventoryScreen game) {
		this.game = game;
	}
	
	public final void execute() {
		this.game.resetWorldState();
	}
}
