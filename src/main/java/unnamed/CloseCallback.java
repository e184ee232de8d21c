/*
 * Closes the dialog, then resets card states, re-lays the cards and clears the selection to -1 on
 * the owning card screen.
 */
package unnamed;

import main.GameCanvas;

final class CloseCallback implements Action {

	CloseCallback(CardGameScreen cardGameScreen) {
		owner = cardGameScreen;
	}
	private CardGameScreen owner;
	
	public final void execute() {
		GameCanvas.closeDialog();
		CardGameScreen screen = owner;
		screen.resetCardStates();
		screen.layoutCards();
		screen.selectedIndex = -1;
	}
}
