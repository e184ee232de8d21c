package unnamed;

final class RefreshAction3 implements Command3 {
	
	private InventoryScreen inventory;
	
	RefreshAction3(InventoryScreen inventory) {
		this.inventory = inventory;
	}
	
	public final void execute() {
		this.inventory.resetState();
	}
}
