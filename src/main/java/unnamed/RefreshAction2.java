package unnamed;

final class RefreshAction2 implements Command3 {
	private InventoryScreen inventory;
	
	RefreshAction2(InventoryScreen inventory) {
		this.inventory = inventory;
	}
	
	public final void execute() {
		this.inventory.resetState();
	}
}
