package unnamed;

final class ReturnAction implements Command3 {
	ReturnAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).resetWorldState();
	}
}
