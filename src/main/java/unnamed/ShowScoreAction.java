package unnamed;

final class ShowScoreAction implements Command3 {
	ShowScoreAction(InventoryScreen inventory1) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendCommand(-32, 2);
		main.canvas.showLoading();
	}
}
