package unnamed;

final class SendStageAction implements Command3 {
	SendStageAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendPlaceItem(1, InventoryScreen.selectedIndex);
		main.canvas.showLoading();
	}
}
