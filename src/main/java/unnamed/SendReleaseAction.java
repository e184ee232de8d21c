package unnamed;

final class SendReleaseAction implements Action {

    SendReleaseAction(InventoryScreen inventoryScreen) {
	}

	public final void execute() {
		main.GameCanvas.hideDialog();
		GlobalService.getInstance().sendCommand(-6, 3);
	}
}
