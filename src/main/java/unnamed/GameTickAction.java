package unnamed;

final class GameTickAction implements Command3 {
	GameTickAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		InventoryScreen.openDefault();
	}
}
