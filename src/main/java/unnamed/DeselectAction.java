package unnamed;

final class DeselectAction implements Command3 {
	DeselectAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		InventoryScreen.entries2[InventoryScreen.selectedIndex].state = 0;
	}
}
