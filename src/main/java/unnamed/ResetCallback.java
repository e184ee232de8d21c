/*
 * Clears the card screen's right and center commands, sends request 19 and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ResetCallback implements Action {

	ResetCallback(CardGameScreen cardGameScreen) {
		owner = cardGameScreen;
	}
	private CardGameScreen owner;

	public final void execute() {
		owner.rightCommand = null;
		owner.centerCommand = null;
		GlobalService.getInstance().sendRequest19();
		GameCanvas.closeDialog();
	}
}
