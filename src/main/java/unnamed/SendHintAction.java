/*
 * Sends buy-food-items with code 2 and count argument 1, then shows loading.
 */
package unnamed;

final class SendHintAction implements Action {
	
	SendHintAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendBuyFoodItems((byte) 2, 1);
		main.GameCanvas.showLoading();
	}
}
