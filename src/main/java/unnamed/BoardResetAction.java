package unnamed;

/**
 * Restores every card's state, lays the cards out again, then clears the selection by setting
 * selectedIndex to -1.
 */
final class BoardResetAction implements Action {
	private CardGameScreen board;
	
	BoardResetAction(CardGameScreen board) {
		this.board = board;
	}
	
	public final void execute() {
		board.resetCardStates();
		board.layoutCards();
		board.selectedIndex = -1;
	}
}
