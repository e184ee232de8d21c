package unnamed;

final class ConfirmSaveAction implements Command3 {
	
	ConfirmSaveAction(OpenMenuAction openMenuAction1) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendCheckHarvest(7,
				GameUtil.abs(InventoryScreen.costs[InventoryScreen.selectedIndex]));
		main.canvas.showLoading();
	}
}
