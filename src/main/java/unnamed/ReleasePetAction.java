package unnamed;

final class ReleasePetAction implements Action {

    ReleasePetAction(ConfirmReleaseAction confirmReleaseAction) {
	}

	public final void execute() {
		
		GlobalService.getInstance().sendCommand(-36, 5);
		InventoryScreen.popup.amount = 0;
		InventoryScreen.popup.type = 3;
		
		main.GameCanvas.clearMenu();
		InventoryScreen.selectNearestTarget(0);
	}
}
