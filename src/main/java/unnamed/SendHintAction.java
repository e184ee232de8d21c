package unnamed;

final class SendHintAction implements Command3 {
	
	SendHintAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendBuyFoodItems((byte) 2, 1);
		main.canvas.showLoading();
	}
}
