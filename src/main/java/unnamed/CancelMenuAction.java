package unnamed;

final class CancelMenuAction implements Command3 {
	CancelMenuAction(OpenMenuAction openMenuAction1) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).resetWorldState();
	}
}
