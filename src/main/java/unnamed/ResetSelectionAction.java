package unnamed;

final class ResetSelectionAction implements Command3 {
	private InventoryScreen inventory;
	
	ResetSelectionAction(InventoryScreen inventory) {
		this.inventory = inventory;
	}
	
	public final void execute() {
		this.inventory.resetState();
		InventoryScreen.entryList = null;
	}
}
