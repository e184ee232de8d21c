/*
 * Returns the board to phase 0, moves the selected piece's offsets back to its stored x and
 * rotation values, and installs a "Chơi mới" left command whose confirm chain ends in the board's
 * start command.
 */
package unnamed;

final class NewBoardAction implements Action {
	
	final BoardScreen board;
	
	NewBoardAction(BoardScreen board) {
		this.board = board;
	}
	
	public final void execute() {
		this.board.phase = 0;
		this.board.pieces[this.board.selected].offsetX = this.board.pieces[this.board.selected].x;
		// offsetY takes rotation, which PlacePieceAction sets to the same home y as offsetY.
		this.board.pieces[this.board.selected].offsetY = this.board.pieces[this.board.selected].rotation;
		this.board.leftCommand = new MenuItem2("Chơi mới",
				new NewGameMenuAction(this));
		this.board.rightCommand = null;
	}
}
