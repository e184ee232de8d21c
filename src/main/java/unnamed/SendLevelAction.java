package unnamed;

final class SendLevelAction implements Command3 {
	SendLevelAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendPlaceItem(2, InventoryScreen.selectedIndex);
		main.canvas.showLoading();
	}
}
