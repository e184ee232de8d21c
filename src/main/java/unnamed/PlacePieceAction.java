/*
 * Places the selected piece into the 10 by 10 grid, records the move, clears full lines crossing
 * the piece, then chooses the next piece or deals a fresh set after three placements. Grid cells
 * hold -1 when empty and a color index when filled. Queued moves are flushed to the server every
 * tenth entry and when the board is stuck.
 */
package unnamed;

import java.util.Vector;

final class PlacePieceAction implements Action {
	private BoardScreen board;
	
	PlacePieceAction(BoardScreen block) {
		this.board = block;
	}
	
	public final void execute() {
		BoardScreen board = this.board;
		Tetromino piece = this.board.pieces[this.board.selected];
		int col = this.board
				.cellX(this.board.pieces[this.board.selected].offsetX);
		int row = this.board
				.cellY(this.board.pieces[this.board.selected].offsetY);
		Tetromino shape = piece;
		int rowoffset = col;
		BoardScreen board_var = board;
		// The first grid index is cellX plus the shape row and the second is cellY plus the shape
		// column; only cells above 0 are written.
		for (int row0 = 0; row0 < shape.getRows(); row0++) {
			for (int col0 = 0; col0 < shape.getCols(); col0++) {
				if (shape.getCells()[row0][col0] > 0) {
					board_var.grid[row0 + rowoffset][col0 + row] = shape.getColorIndex();
				}
			}
		}
		// Each record is color, cellY, cellX.
		BoardScreen.history.addElement(new byte[] { shape.getColorIndex(), (byte) row, (byte) rowoffset});
		// Flushes exactly when the tenth record is added.
		if (BoardScreen.history.size() == 10) {
			GlobalService.getInstance().sendFlushMoves();
		}
		BoardScreen piece_1 = this.board;
		int col1 = this.board.cellX(this.board.pieces[this.board.selected].offsetX);
		int row1 = this.board.cellY(this.board.pieces[this.board.selected].offsetY);
		int rows = this.board.pieces[this.board.selected].getCells().length;
		int cols = this.board.pieces[this.board.selected].getCells()[0].length;
		BoardScreen board1 = piece_1;
		new Vector();
		// full lines are collected first and cleared together afterwards
		Vector cleared = new Vector();
		byte i;
		byte j;
		for (i = 0; i < cols; i++) {
			for (j = 0; j < 10 && (board1.grid[j][i + row1]) != -1; j++) {
			}
			if (j == 10) {
				for (byte k = 0; k < 10; k++) {
					cleared.addElement(new int[] { k, i + row1 });
				}
				board1.score += 10;
			}
		}
		for (i = 0; i < rows; i++) {
			for (j = 0; j < 10 && (board1.grid[i + col1][j]) != -1; j++) {
			}
			if (j == 10) {
				for (byte k = 0; k < 10; k++) {
					cleared.addElement(new int[] { i + col1, k });
				}
				board1.score += 10;
			}
		}
		// A cell where two full lines cross appears twice, which is harmless since it is just set
		// to -1 again.
		for (int n = 0; n < cleared.size(); n++) {
			int[] cell = (int[]) cleared.elementAt(n);
			board1.grid[cell[0]][cell[1]] = -1;
		}
		// State 4 marks the piece as placed, which the selection loop below skips.
		this.board.pieces[this.board.selected].state = 4;
		this.board.mode2++;
		// After three placements every slot gets a new random piece 82 pixels apart from originX -
		// 35: slots 0, 1, 2 sit at originX - 35, + 47, + 129, all at originY + 167.
		if (this.board.mode2 == 3) {
			for (byte slot = 0; slot < this.board.pieces.length; slot++) {
				this.board.pieces[slot] = Tetromino.createRandom();
				this.board.pieces[slot].offsetX = this.board.pieces[slot].x = (this.board.originX
						- 35 + slot * 82);
				this.board.pieces[slot].offsetY = this.board.pieces[slot].rotation = (this.board.originY
						+ 160 + 7);
			}
			this.board.selected = 0;
			this.board.selectPiece(this.board.selected);
			this.board.mode2 = 0;
			this.board.phase = 0;
		} else {
			// The just-placed piece has state 4, so the body runs at least once, stepping
			// cyclically to the next unplaced piece; the loop ends only if one remains.
			for (/**/; this.board.pieces[this.board.selected].state == 4; this.board.selectPiece(this.board.selected),
					this.board.phase = 0) {
				this.board.selected++;
				if (this.board.selected >= this.board.pieces.length) {
					this.board.selected = 0;
				}
			}
		}
		// A stuck board flushes queued moves and sends command 16.
		if (this.board.isStuck()) {
			main.GameCanvas.showLoading();
			GlobalService.getInstance().sendFlushMoves();
			GlobalService.getInstance().sendCommand(16, -1);
		}
		BoardScreen screen7 = this.board;
		screen7.rightCommand = null;
	}
}
