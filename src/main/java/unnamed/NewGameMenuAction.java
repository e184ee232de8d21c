/*
 * Shows a confirmation with playLoseWarning; accepting runs NewGameSubmitAction.
 */
package unnamed;

final class NewGameMenuAction implements Action {
	
	final NewBoardAction menu;
	
	NewGameMenuAction(NewBoardAction screen) {
		this.menu = screen;
	}
	
	public final void execute() {
		main.GameCanvas.showConfirm(GameText.playLoseWarning,
				new MenuItem2((byte) 1, new NewGameSubmitAction(this)));
	}
}
