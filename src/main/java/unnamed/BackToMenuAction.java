package unnamed;

final class BackToMenuAction implements Command3 {
	BackToMenuAction(InventoryScreen inventoryScreen) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).resetWorldState();
	}
}
