package unnamed;

final class OpenScoreAction implements Command3 {
	OpenScoreAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		main.canvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte) 1,
				new SendScoreAction(this)));
	}
}
