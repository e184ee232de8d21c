package unnamed;

/**
 * Puts the selected stone of the bag into the wind-spirit stone panel
 * (-26 sub 1; the reply -26 sub 1 moves it from the bag to a slot).
 */
final class UseSlotItemAction implements Action {
	UseSlotItemAction(InventoryScreen screen) {
	}

	public final void execute() {
		GlobalService.getInstance().sendDig(1, InventoryScreen.selectedIndex);
		main.GameCanvas.showLoading();
	}
}
