package unnamed;

final class NewGameMenuAction implements Command3 {
	
	final NewBoardAction menu;
	
	NewGameMenuAction(NewBoardAction screen) {
		this.menu = screen;
	}
	
	public final void execute() {
		main.canvas.showConfirm(GameText.playLoseWarning,
				new MenuItem2((byte) 1, new NewGameSubmitAction(this)));
	}
}
