package unnamed;

final class ShowLevelAction implements Command3 {
	ShowLevelAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendPlaceItem(11, InventoryScreen.selectedIndex);
		main.canvas.showLoading();
	}
}
