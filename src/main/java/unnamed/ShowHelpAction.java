package unnamed;

final class ShowHelpAction implements Command3 {
	ShowHelpAction(InventoryScreen inventoryScreen) {
	}
	
	public final void execute() {
		(PlayerAvatar.getInstance()).setState((byte) 12);
		GlobalService.getInstance().sendCommand(-32, 0);
		main.canvas.showLoading();
	}
}
