package unnamed;

final class StartCallback implements Action {

	public final void run() {
		InventoryScreen.bodyState++;
		InventoryScreen.hoverColumn++;
		InventoryScreen.hasNewBadge = false;
		InventoryScreen.getInstance().rightCommand = null;
	}
}
