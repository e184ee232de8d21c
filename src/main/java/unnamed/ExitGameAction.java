package unnamed;

final class ExitGameAction implements Command3 {
	ExitGameAction(ServerMessageHandler serverMessageHandler) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).resetState();
		main.canvas.closeDialog();
		InventoryScreen.activeObjects.removeElement(InventoryScreen.popup);
		InventoryScreen.popup = null;
		InventoryScreen.selectNearestTarget(0);
	}
}
