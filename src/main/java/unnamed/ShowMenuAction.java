package unnamed;

final class ShowMenuAction implements Command3 {
	ShowMenuAction(NewSessionAction owner) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).resetWorldState();
	}
}
