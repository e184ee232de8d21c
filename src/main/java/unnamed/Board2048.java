/*
 * Runs a 4x4 sliding-tile number game as a singleton panel. Each update turns a pointer drag into
 * one direction key. It then slides all tiles that way, merges equal neighbours, and slides again.
 * If anything changed, it either adds a random 2 or 4 or ends the game when no move is left. Each
 * spawned tile is logged in the static moveHistory, which is sent through GlobalService when ten
 * entries build up and again at game end; game end also locks input until resetBoard. paint draws
 * the grid from the cell-centre tables that resetBoard builds, plus the tile total and the
 * player's amount.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class Board2048 extends CharacterPanel  {
	/**
	 * Pixel centre of each cell, indexed [row][col]; filled by resetBoard and read by paint.
	 */
	private int[][] cellX;
    private int[][] cellY;
    /**
     * Tile values indexed [row][col]; 0 is an empty cell, otherwise a power of two, since tiles
     * start as 2 or 4 and only equal values merge.
     */
    public int[][] tiles;
    /**
     * Sum of all tile values, refreshed after each move that changes the board and drawn above the
     * grid.
     */
    private int tileSum = 0;
    private static Board2048 instance;
    
    public short lastGain;
    public short comboCount;
    public short score;
    public short moveCount;
    
    public MenuItem2 restartButton;
    /**
     * Static, so shared by every instance and replaced by resetBoard; each entry is a three-byte
     * record {direction, packed cell, value} written by spawnTile.
     */
    public static Vector moveHistory;
    /**
     * Cleared by gameOver, so update ignores keys until resetBoard runs again.
     */
    private static boolean inputEnabled = true;
	
    /**
     * Lazily builds the single board; after clearInstance, the next call builds a fresh one with
     * an empty grid.
     */
    public static Board2048 getInstance() {
        if (instance == null) {
            instance = new Board2048(1);
        }
        return instance;
    }

    private Board2048(int kind) {
        super(1);
        int[] sequence = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        lastGain = 0;
        comboCount = 0;
        score = 0;
        moveCount = 0;
        // resetBoard also re-enables input and starts an empty move history.
        resetBoard();
    }

    public final void resetBoard() {
    	Board2048.inputEnabled = true;
    	Board2048.moveHistory = new Vector();
        this.cellX = new int[4][4];
        this.cellY = new int[4][4];
        this.tiles = new int[4][4];
        // Cells sit on a 45-pixel stride with centres 20 pixels in, and paint draws 40-pixel
        // tiles, which leaves a 5-pixel gap; e.g. column 2 centres at originX + 110 and its tile
        // spans originX + 90 to originX + 130.
        int originX = InventoryScreen.centerX - 87;
        int originY = InventoryScreen.centerY2 - 87;
        for (int row = 0; row < 4; ++row) {
            for (int col = 0; col < 4; ++col) {
            	this.cellX[row][col] = originX + col * 45 + 20;
            	this.cellY[row][col] = originY + row * 45 + 20;
            	this.tiles[row][col] = 0;
            }
        }
    }

    public static void clearInstance() {
        if (instance != null) {
            // Command references are dropped before the singleton itself is released.
            instance.leftCommand = null;
            instance.rightCommand = null;
        }
        instance = null;
    }

    /**
     * Drops the board so that the next getInstance starts fresh, then shows the game chooser.
     */
    public static void restart() {
        clearInstance();
       ChooseGameScreen.getInstance().show();
    }

    public final void loadSlots(Vector vector, int i) {
        super.loadSlots(vector, i);
        // Overrides what the parent set up: there is no left command, the centre command exits the
        // round and the right command starts it; restartButton keeps the right one.
        this.rightCommand = null;
        this.leftCommand = null;
        this.centerCommand = new MenuItem2("R\u1eddi s\u00e0n", new ExitRoundAction(Board2048.this));
        restartButton = new MenuItem2("Bắt đầu", new ShowRoundAction(Board2048.this));
        this.rightCommand = restartButton;
    }

    public final void hide() {
        InventoryScreen.tickUpdate();
    }

    /**
     * Ends the round: strips the left and centre commands so only the right one stays, locks
     * input, sends the move history and a second request through GlobalService, then clears
     * GameCanvas key state.
     */
    private void gameOver() {
        this.leftCommand = null;
        this.centerCommand = null;
        Board2048.inputEnabled = false;
        GlobalService.getInstance().sendMove2048();
        GlobalService.getInstance().sendRequest16();
        GameCanvas.clearKeys();
    }

    /**
     * Sums the singleton's tiles, which are this object's tiles while this board is the current
     * instance.
     */
    public final void recomputeTileSum() {
    	this.tileSum = 0;
        for (byte row = 0; row < 4; ++row) {
            for (byte col = 0; col < 4; ++col) {
            	tileSum += getInstance().tiles[row][col];
            }
        }
    }

    public final void update() {
    	// A drag counts as a swipe once it passes 7 pixels along its dominant axis and becomes a
    	// single direction key. The anchor then moves to the current pointer, so a long drag can
    	// fire again after another 7 pixels. E.g. dx = 3, dy = -12 presses Up only, and a diagonal
    	// with equal |dx| and |dy| presses nothing.
    	if (GameCanvas.dragging) {
            int dy = GameCanvas.pointerY - GameCanvas.lastPointerY;
            int dx = GameCanvas.pointerX - GameCanvas.lastPointerX;
            if (GameUtil.abs(dy) > GameUtil.abs(dx) && GameUtil.abs(dy) > 7) {
                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                if (dy > 0) {
                	GameCanvas.keyPressed[GameCanvas.keyDown] = true;
                } else {
                	GameCanvas.keyPressed[GameCanvas.keyUp] = true;
                }
                GameCanvas.lastPointerX = GameCanvas.pointerX;
                GameCanvas.lastPointerY = GameCanvas.pointerY;
            } else if (GameUtil.abs(dy) < GameUtil.abs(dx) && GameUtil.abs(dx) > 7) {
            	GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
            	GameCanvas.keyPressed[GameCanvas.keyRight] = false;
            	GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            	GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                if (dx > 0) {
                	GameCanvas.keyPressed[GameCanvas.keyRight] = true;
                } else {
                	GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                }
                GameCanvas.lastPointerY = GameCanvas.pointerY;
                GameCanvas.lastPointerX = GameCanvas.pointerX;
            }
            
        }
        // Only one direction is handled per update, tested in the order left, right, up, down. Its
        // key flag is cleared so that it acts once.
        if (Board2048.inputEnabled) {
        	boolean moved;
            if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                moved = false;
                // Slide, merge, slide: the first slide packs tiles so equal neighbours touch, the
                // merge scans from the edge outward, and the second slide closes the gaps left by
                // merges. E.g. row [2,2,2,0] slides unchanged, merges to [4,0,2,0], then slides to
                // [4,2,0,0]. Row [2,2,4,0] gives [4,4,0,0], because the new 4 sits at column 0,
                // which the scan has already passed, so no tile merges twice in one move.
                if (slideLeft()) {
                    moved = true;
                }
                for (int row = 0; row < 4; ++row) {
                    for (int col = 0; col < 3; ++col) {
                        moved = mergeTile(row, col + 1, row, col, moved);
                    }
                }
                if (slideLeft()) {
                    moved = true;
                }
                // hasMoves returns true when the board is stuck, so true ends the game and false
                // adds a tile. The direction code given to spawnTile is 0 left, 1 right, 2 up, 3
                // down.
                if (moved) {
                    if (hasMoves()) {
                        gameOver();
                    } else {
                        spawnTile((byte) 0);
                    }
                    recomputeTileSum();
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                moved = false;
                // Mirror of the left case: tiles pack toward column 3 and pairs merge scanning
                // inward from column 3.
                if (slideRight()) {
                    moved = true;
                }
                for (int row = 0; row < 4; ++row) {
                    for (int col = 3; col > 0; --col) {
                        moved = mergeTile(row, col - 1, row, col, moved);
                    }
                }
                if (slideRight()) {
                    moved = true;
                }
                if (moved) {
                    if (hasMoves()) {
                        gameOver();
                    } else {
                        spawnTile((byte) 1);
                    }
                    recomputeTileSum();
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                moved = false;
                if (slideUp()) {
                    moved = true;
                }
                // Despite their names, the outer variable picks the column and the inner one the
                // row; tiles merge toward row 0, scanning from the top.
                for (int row = 0; row < 4; ++row) {
                    for (int col = 0; col < 3; ++col) {
                        moved = mergeTile(col + 1, row, col, row, moved);
                    }
                }
                if (slideUp()) {
                    moved = true;
                }
                if (moved) {
                    if (hasMoves()) {
                        gameOver();
                    } else {
                        spawnTile((byte) 2);
                    }
                    recomputeTileSum();
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                moved = false;
                if (slideDown()) {
                    moved = true;
                }
                // Same swapped naming; tiles merge toward row 3, scanning from the bottom.
                for (int row = 0; row < 4; ++row) {
                    for (int col = 3; col > 0; --col) {
                        moved = mergeTile(col - 1, row, col, row, moved);
                    }
                }
                if (slideDown()) {
                    moved = true;
                }
                if (moved) {
                    if (hasMoves()) {
                        gameOver();
                    } else {
                        spawnTile((byte) 3);
                    }
                    recomputeTileSum();
                }
            }
        }
        super.update();
    }
    
    public final void paint(Graphics graphics) {	
        // Undoes any translation left on the Graphics and clips to the whole screen before the
        // background fill.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
        graphics.setColor(8147206);
        graphics.fillRect(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
        int denominationIndex = 0;
        for (byte i = 0; i < 4; ++i) {
			for (byte j = 0; j < 4; ++j) {
				// Colour is picked by tile value; 2 and 4 share one, while 0 (empty) and any value
				// above 2048 fall to the default.
				int color = 0;
				switch(denominationIndex = tiles[i][j]) {
				case 2:
				case 4:
					color = 16777215;
					break;
				case 8:
					color = 16777130;
					break;
				case 16:
					color = 16777088;
					break;
				case 32:
					color = 16777045;
					break;
				case 64:
					color = 16777003;
					break;
				case 128:
					color = 16776960;
					break;
				case 256:
					color = 14013696;
					break;
				case 512:
					color = 11184640;
					break;
				case 1024:
					color = 8421376;
					break;
				case 2048:
					color = 5592320;
					break;
				default:
					color = 2829056;
					break;
				}
				graphics.setColor(color);
				// Each 40x40 rounded tile is centred on its cell centre.
				graphics.fillRoundRect(this.cellX[i][j] - 20, this.cellY[i][j] - 20, 40, 40, 5, 5);
                if (tiles[i][j] > 0) {
                	TextRenderer.drawText(graphics, new StringBuffer().append(tiles[i][j]).toString(), this.cellX[i][j], this.cellY[i][j], 0, 3);
                }
			}
		}
        UiDraw.drawTopBar(graphics);
        // The tile total is centred 40 pixels above the first row's centres.
        TextRenderer.drawText(graphics, new StringBuffer().append(tileSum).toString(), InventoryScreen.centerX, this.cellY[0][0] - 40, 16777215, 3);
        TextRenderer.drawText(graphics, new StringBuffer().append(InventoryScreen.amounts[1]).toString(), 5, 10, 25856, 6);
        GameText.moneySprite.drawFrame(1, 8 + TextRenderer.font.stringWidth(new StringBuffer().append(InventoryScreen.amounts[1]).toString()), 10, 0, 6, graphics);
        // Shows the score, with lastGain in brackets only when it is positive, e.g. "120 (8)".
        TextRenderer.drawText(graphics, new StringBuffer().append(this.score).append(this.lastGain > 0 ? new StringBuffer().append(" (").append(this.lastGain).append(")").toString() : "").toString(), InventoryScreen.centerX, 10, 15072, 3);
        // While the chat menu is open, its items replace this panel's commands in the bottom bar.
        if (ChatMenu.getInstance().visible) {
            UiDraw.drawBottomLabels(graphics, ChatMenu.getInstance().closeItem, ChatMenu.getInstance().chatItem, ChatMenu.getInstance().deleteItem);
        } else {
        	UiDraw.drawBottomLabels(graphics, this.leftCommand, this.rightCommand, this.centerCommand);
        }
    }

    // Returns true when the board is full and no two neighbouring tiles are equal.
    private boolean hasMoves() {
        // Phase one: any empty cell means the board is not stuck. The inner break leaves the cell
        // scan and the break after it leaves the rows loop.
        boolean gameOver = true;
        int row = 0;
        int col;
        rows: while (row < 4) {
            col = 0;
            while (true) {
                if (col >= 4) {
                    ++row;
                    continue rows;
                }
                if (this.tiles[row][col] == 0) {
                    gameOver = false;
                    break;
                }
                ++col;
            }
            break;
        }
        // Phase two runs only for a full board: any equal horizontal or vertical neighbours mean a
        // merge is still possible. E.g. a full board whose only pair is two 8s stacked in column 0
        // returns false.
        if (gameOver) {
            gameOver = false;
            for (row = 0; row < 4; ++row) {
                for (col = 0; col < 3; ++col) {
                    if (this.tiles[row][col] == this.tiles[row][col + 1]) {
                        gameOver = true;
                        break;
                    }
                }
            }
            for (col = 0; col < 4; ++col) {
                for (row = 0; row < 3; ++row) {
                    if (this.tiles[row][col] == this.tiles[row + 1][col]) {
                        gameOver = true;
                        break;
                    }
                }
            }
            if (!gameOver) {
                return true;
            }
            return false;
        }
        return false;
    }

    private void spawnTile(byte direction) {
        // Gives 4 only when the random draw is 9 or more, otherwise 2. The cell is found by
        // retrying random positions until an empty one turns up, so an empty cell must exist.
        // After a move that changed the board one does, since a merge frees a cell and a slide
        // needs one.
        int value = GameUtil.randomRange(0, 10) < 9 ? 2 : 4;
        boolean spawned = false;
        while (!spawned) {
            int row = GameUtil.randomRange(0, 4);
            int col = GameUtil.randomRange(0, 4);
            if (this.tiles[row][col] == 0) {
                this.tiles[row][col] = value;
                spawned = true;
                // Packs the cell as col*4 + row into one byte, e.g. row 3, column 2 gives 11.
                Board2048.moveHistory.addElement(new byte[]{direction, (byte) ((col << 2) + row), (byte) value});
                // Sends through GlobalService when the history reaches exactly ten entries.
                if(Board2048.moveHistory.size() == 10) GlobalService.getInstance().sendMove2048();
                // Rechecks after placing, since the new tile may fill the last empty cell and
                // leave no equal neighbours.
                if (hasMoves()) {
                    gameOver();
                }
            }
        }
    }

    /**
     * Repeats single-cell shifts until a full pass moves nothing, so each tile travels as far as
     * it can. E.g. row [0,0,0,2] takes three moving passes to reach [2,0,0,0], plus one quiet
     * pass.
     */
    private boolean slideLeft() {
        boolean moved = false;
        for (int row = 0; row < 4; ++row) {
            boolean movedThisPass;
            do {
                movedThisPass = false;
                for (int col = 0; col < 3; ++col) {
                	boolean step;
                	step = moveTile(row, col + 1, row, col);
                    if (step) {
                        movedThisPass = true;
                        moved = true;
                    }
                }
            } while (movedThisPass);
        }
        return moved;
    }

    /**
     * Same repeated shifting, toward column 3.
     */
    private boolean slideRight() {
        boolean moved = false;
        for (int row = 0; row < 4; ++row) {
            boolean movedThisPass;
            do {
                movedThisPass = false;
                for (int col = 3; col > 0; --col) {
                	boolean step;
                	step = moveTile(row, col - 1, row, col);
                    if (step) {
                        movedThisPass = true;
                        moved = true;
                    }
                }
            } while (movedThisPass);
        }
        return moved;
    }

    /**
     * Same repeated shifting toward row 0, one column at a time.
     */
    private boolean slideUp() {
        boolean moved = false;
        for (int col = 0; col < 4; ++col) {
            boolean movedThisPass;
            do {
                movedThisPass = false;
                for (int row = 0; row < 3; ++row) {
                	boolean step;
                	step = moveTile(row + 1, col, row, col);
                    if (step) {
                        movedThisPass = true;
                        moved = true;
                    }
                }
            } while (movedThisPass);
        }
        return moved;
    }

    /**
     * Same repeated shifting toward row 3, one column at a time.
     */
    private boolean slideDown() {
        boolean moved = false;
        for (int col = 0; col < 4; ++col) {
            boolean movedThisPass;
            do {
                movedThisPass = false;
                for (int row = 3; row > 0; --row) {
                	boolean step;
                	step = moveTile(row - 1, col, row, col);
                    if (step) {
                        movedThisPass = true;
                        moved = true;
                    }
                }
            } while (movedThisPass);
        }
        return moved;
    }

    /**
     * Doubles the target and empties the source when both hold the same non-zero value. Otherwise
     * the incoming flag is returned unchanged, so callers can chain it across a whole pass.
     */
    private boolean mergeTile(int fromRow, int fromCol, int toRow, int toCol, boolean merged) {
        if (this.tiles[fromRow][fromCol] != 0) {
            int value = this.tiles[fromRow][fromCol];
            if (this.tiles[toRow][toCol] == value) {
            	this.tiles[toRow][toCol] = value + value;
                this.tiles[fromRow][fromCol] = 0;
                merged = true;
            }
        }
        return merged;
    }

    /**
     * Moves a tile one cell, only into an empty target, and reports whether it did.
     */
    private boolean moveTile(int fromRow, int fromCol, int toRow, int toCol) {
        boolean moved = false;
        if (this.tiles[fromRow][fromCol] != 0 && this.tiles[toRow][toCol] == 0) {
            int value = this.tiles[fromRow][fromCol];
            this.tiles[toRow][toCol] = value;
            this.tiles[fromRow][fromCol] = 0;
            moved = true;
        }
        return moved;
    }
 
}
