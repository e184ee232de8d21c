/*
 * Resets the board, sends command 9 and shows loading; when moves remain it spends one and clears
 * the right command, and it always installs a "Rời sàn" center command that destroys the board.
 */
package unnamed;

final class RestartAction implements Action{
	
	private BoardScreen board;
	
	RestartAction(BoardScreen board) {
		this.board = board;
	}
	
	public final void execute() {
		BoardScreen reset = this.board;
		reset.reset();
		GlobalService.getInstance().sendCommand(9, -1);
		main.GameCanvas.showLoading();
		if (this.board.movesLeft > 0) {
			BoardScreen bu2 = this.board;
			bu2.movesLeft--;
			// Refills comboCount only when it is 0 and a move has been spent: movesLeft 3 of max 3
			// drops to 2, below 3, so comboCount takes extraCount.
			if (this.board.comboCount == 0
					&& this.board.movesLeft < this.board.movesMax) {
				this.board.comboCount = this.board.extraCount;
			}
			BoardScreen bu3 = this.board;
			bu3.rightCommand = null;
		}
		this.board.centerCommand = new MenuItem2("Rời sàn",
				new ContinueGameAction(this));
	}
}
