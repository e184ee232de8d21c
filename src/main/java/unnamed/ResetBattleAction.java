/*
 * The confirm item of GameStartHandler's type 16 message. It closes the dialog, resets the crab
 * board, and puts the start and setup items back on the right and center commands.
 */
package unnamed;

final class ResetBattleAction implements Action {

    ResetBattleAction(GameStartHandler gameStartHandler) {
	}

	public final void execute() {
		
		main.GameCanvas.closeDialog();
		CrabGameScreen.getInstance().resetBoard();
		CrabGameScreen.getInstance().rightCommand = CrabGameScreen.getInstance().startMenuItem;
		CrabGameScreen.getInstance().centerCommand = CrabGameScreen.getInstance().setupMenuItem;
		
	}
}
