package unnamed;

/**
 * Takes the stone in the selected slot of the wind-spirit stone panel back into the bag
 * (-26 sub 2; the reply -26 sub 2 moves it from the slot to the bag).
 */
final class EquipItemAction implements Action {
	EquipItemAction(InventoryScreen screen) {
	}

	public final void execute() {
		GlobalService.getInstance().sendDig(2, InventoryScreen.selectedIndex);
		main.GameCanvas.showLoading();
	}
}
