/*
 * Runs a block-placing puzzle on a 10 by 10 grid of 16-pixel cells. Three random pieces wait below
 * the board, and the player either drags one with the pointer or picks one with left/right and
 * moves it with the arrow keys until a placement command fires. grid holds -1 for an empty cell
 * and a color index otherwise. canPlace is the one test used by dragging, by key movement and by
 * isStuck. loadSlots must run before input is handled, because it creates the place and cancel
 * commands that update invokes or installs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Board/puzzle screen - manages the puzzle grid and pieces.
 */
public final class BoardScreen extends CharacterPanel {

    /**
     * Grid data - 10x10 grid.
     * Values: -1 = empty, >= 0 = color index
     */
    public int[][] grid;

    /**
     * Current score.
     */
    public int score = 0;

    /**
     * X offset for grid rendering.
     */
    public int originX;

    /**
     * Y offset for grid rendering.
     */
    public int originY;

    /**
     * Currently selected piece index.
     */
    public int selected = 0;

    /**
     * Count shown in brackets next to the moves left.
     */
    public short comboCount = 0;

    public short extraCount = 0;

    /**
     * Moves left.
     */
    public short movesLeft = 5;

    public short movesMax = 5;

    /**
     * Start command item.
     */
    public MenuItem2 startCommand;

    /**
     * Place piece command.
     */
    private MenuItem2 placeCommand;

    /**
     * Cancel placement command.
     */
    private MenuItem2 cancelCommand;

    public byte mode2 = 0;

    /**
     * Array of current pieces.
     */
    Tetromino[] pieces;

    /**
     * Board history.
     */
    public static Vector history;

    /**
     * Piece selection phase: 0=selecting piece, 1=placing position.
     */
    public byte phase = 0;

    /**
     * Index of the piece currently being dragged (-1 = none).
     */
    private byte dragIndex = -1;

    /**
     * Singleton instance.
     */
    private static BoardScreen instance;

    /**
     * Private, so the screen is reached only through getInstance; reset runs here so the grid and
     * origin exist before the first paint.
     */
    private BoardScreen(int screenId) {
        super(1);
        reset();
    }

    /**
     * Leaves the grid and pieces untouched and only forwards to InventoryScreen.tickUpdate.
     */
    public final void hide() {
        InventoryScreen.tickUpdate();
    }

    /**
     * Resets the board screen.
     */
    public final void reset() {
        // With pieces null, paint skips them and the pointer and phase-0 handling in update do
        // nothing until spawnPieces runs again; phase, selected and the move counters are not
        // reset here.
        pieces = null;
        score = 0;
        // history is static, so this replaces the list shared by every instance, not just this
        // one's.
        history = new Vector();
        mode2 = 0;
        // Indexed as grid[column][row]; every cell starts at -1, which paint and canPlace read as
        // empty.
        grid = new int[10][10];
        // Clear grid
byte clCol = 0; while (clCol < 10) { byte clRow = 0; while (clRow < 10) { grid[clCol][clRow] = -1; clRow++; } clCol++; }
        
        // Calculate origin position (centered)
        originX = InventoryScreen.centerX - 80;
        // The grid is 160 pixels square (10 cells of 16), so subtracting 80 centers it on centerX;
        // vertically it is centered on centerY2 and then lifted 30 pixels, leaving room for the
        // pieces that spawnPieces puts at originY + 167.
        originY = InventoryScreen.centerY2 - 80 - 30;
    }

    /**
     * Converts pixel X to grid X.
     * 
     * @param pixelX X in pixels
     * @return X in grid coordinates
     */
    public final int cellX(int pixelX) {
        // Adding half a cell (8) rounds to the nearest column instead of truncating, so a piece
        // dropped slightly off a cell still snaps. Example: originX + 23 gives 31 / 16 = 1, and
        // originX + 24 gives 32 / 16 = 2. Results can fall outside 0..9, and canPlace rejects
        // those.
        return (pixelX + 8 - originX) / 16;
    }

    /**
     * Converts pixel Y to grid Y.
     * 
     * @param pixelY Y in pixels
     * @return Y in grid coordinates
     */
    public final int cellY(int pixelY) {
        // Uses the same half-cell rounding as cellX, measured from originY; applied to a piece's
        // top-left corner, it names the row that corner is nearest.
        return (pixelY + 8 - originY) / 16;
    }

    /**
     * Renders the board screen.
     * 
     * @param g Graphics context
     */
    public final void paint(Graphics g) {
        // Undoes any translation left on the Graphics and clips to the full screen, so the
        // absolute coordinates below land where intended.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
        
        // Draw background
        g.setColor(124 << 16 | 81 << 8 | 6);
        // The full-screen fill clears the previous frame before the grid is drawn.
        g.fillRect(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
        
        // Draw grid
byte drCol = 0; while (drCol < 10) { byte drRow = 0; while (drRow < 10) {
                g.setColor(0);
                // A cell's corner is the origin plus its index times 16 (shift by 4); every cell
                // gets a black outline whether or not it is filled.
                g.drawRoundRect(originX + (drCol << 4), originY + (drRow << 4), 16, 16, 5, 5);
                
                if (grid[drCol][drRow] >= 0) {
                    g.setColor(Tetromino.COLORS[grid[drCol][drRow]]);
                    g.fillRoundRect(originX + (drCol << 4), originY + (drRow << 4), 16, 16, 5, 5);
                    g.setColor(0);
                    // The outline is drawn again after the fill, because the fill paints over the
                    // first one.
                    g.drawRoundRect(originX + (drCol << 4), originY + (drRow << 4), 16, 16, 5, 5);
                }
            drRow++; } drCol++; }
        
        // Draw pieces
        if (pieces != null) {
// Pieces are drawn after the grid, so a dragged piece appears on top of the cells.
byte pi = 0; while (pi < pieces.length) {
                pieces[pi].draw(g);
            pi++; }
        }

        UiDraw.drawTopBar(g);
        
        // Score
        TextRenderer.drawText(g, "" + score, InventoryScreen.centerX, originY - 5, 16777215, 33);
        
        // Top left
        TextRenderer.drawText(g, "" + InventoryScreen.amounts[1], 5, 10, 25856, 6);
        // The icon's x is the text start 5, plus a 3-pixel gap, plus the width of the number, so
        // it sits just right of amounts[1].
        GameText.moneySprite.drawFrame(1, 8 + TextRenderer.font.stringWidth("" + InventoryScreen.amounts[1]), 10, 0, 6, g);
        
        // Top right
        TextRenderer.drawText(g, "" + InventoryScreen.amounts[0], InventoryScreen.screenWidth - 5, 10, 16774656, 10);
        
        // Center - moves left
        TextRenderer.drawText(g, "" + movesLeft + ((comboCount > 0) ? (" (" + comboCount + ")") : ""), InventoryScreen.centerX, 10, 15072, 3);
        
        // While the chat menu is open, its three items replace this screen's labels at the bottom.
        if (ChatMenu.getInstance().visible) {
            UiDraw.drawBottomLabels(g, ChatMenu.getInstance().closeItem, ChatMenu.getInstance().chatItem, ChatMenu.getInstance().deleteItem);
        } else {
            UiDraw.drawBottomLabels(g, leftCommand, rightCommand, centerCommand);
        }
    }

    /**
     * Updates the board screen.
     * 
     * Controls:
     * - Touch/drag to move pieces
     * - Left/right keys select a piece, up key starts placing it
     * - Arrow keys move the piece while placing
     */
    public final void update() {
        // Release and press are exclusive branches, so the frame in which a drag ends only drops
        // the piece; dragIndex is cleared even when nothing was being dragged.
        if (main.GameCanvas.pointerReleased) {
            if (dragIndex != -1) {
                // The piece's top-left corner, rounded to the nearest cell, is the anchor tested
                // for the drop.
                int col = cellX(pieces[dragIndex].offsetX);
                int row = cellY(pieces[dragIndex].offsetY);
                if (canPlace(pieces[dragIndex], col, row)) {
                    selected = dragIndex;
                    // Runs the place command's action with selected pointing at the dropped piece;
                    // placeCommand exists only after loadSlots has run.
                    placeCommand.action.execute();
                } else {
                    // Can't place here - snap back
                    pieces[dragIndex].offsetX = pieces[dragIndex].x;
                    // x and rotation hold the home position that spawnPieces stored next to the
                    // offsets, so the piece returns below the board; state goes back to 0 from the
                    // 1 set when it was grabbed.
                    pieces[dragIndex].offsetY = pieces[dragIndex].rotation;
                    pieces[dragIndex].state = 0;
                }
            }
            dragIndex = -1;
        } else if (main.GameCanvas.pointerDown && pieces != null) {
            if (dragIndex == -1) {
                // Check if touching a piece
byte ti2 = 0; while (ti2 < pieces.length) {
                    // The first piece under the pointer wins; pieces with state 4 are skipped, the
                    // same value that key selection skips.
                    if (pieces[ti2].state != 4 && main.GameCanvas.isPointerIn(pieces[ti2].offsetX, pieces[ti2].offsetY, pieces[ti2].pixelWidth, pieces[ti2].pixelHeight)) {
                        pieces[ti2].state = 1;
                        dragIndex = ti2;
                        selected = ti2;
                        selectPiece(selected);
                        break;
                    }
                ti2++; }
            } else {
                // While held, the piece is centered horizontally on the pointer with its bottom
                // edge at the pointer. Example: with pixelWidth 48, pixelHeight 32 and the pointer
                // at (100, 200), the top-left becomes (76, 168).
                pieces[dragIndex].offsetX = main.GameCanvas.pointerX - (pieces[dragIndex].pixelWidth / 2);
                pieces[dragIndex].offsetY = main.GameCanvas.pointerY - pieces[dragIndex].pixelHeight;
            }
        }
        
        // Phase 0 chooses a piece; each key flag is cleared as it is consumed, so one press acts
        // only once.
        if (phase == 0 && pieces != null) {
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
                selected--;
                if (selected < 0) {
                    selected = pieces.length - 1;
                }
                // Keeps stepping past pieces with state 4 and wraps around; it stops only when it
                // reaches a piece without state 4.
                while (pieces[selected].state == 4) {
                    selected--;
                    if (selected < 0) {
                        selected = pieces.length - 1;
                    }
                }
                selectPiece(selected);
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                // Mirrors the left key: steps right, wraps from the last piece to 0 and skips
                // state 4.
                selected++;
                if (selected >= pieces.length) {
                    selected = 0;
                }
                while (pieces[selected].state == 4) {
                    selected++;
                    if (selected >= pieces.length) {
                        selected = 0;
                    }
                }
                selectPiece(selected);
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                // Find first valid placement
                boolean initPlaced = false;
                // Scans columns in the outer loop and rows in the inner one, so the first fit is
                // the topmost free cell of the leftmost usable column. If nothing fits, phase
                // stays 0 and the commands are unchanged.
                int placeI = this.selected;
byte placeCol2 = 0; while (placeCol2 < 10) { byte placeRow2 = 0; while (placeRow2 < 10) {
                        if (canPlace(pieces[placeI], placeCol2, placeRow2)) {
                            // Snaps the piece's top-left to the cell: the origin plus index times
                            // 16, so column 3 gives originX + 48.
                            pieces[placeI].offsetX = originX + (placeCol2 << 4);
                            pieces[placeI].offsetY = originY + (placeRow2 << 4);
                            rightCommand = placeCommand;
                            leftCommand = cancelCommand;
                            initPlaced = true;
                            break;
                        }
                    placeRow2++; }
                    // Ends the column loop as well once a fit is found.
                    if (initPlaced) {
                        break;
                    }
                placeCol2++; }
                if (initPlaced) {
                    phase = 1;
                }
            }
        } else if (phase == 1) {
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
                // Marks whether the search has already wrapped back to row 0.
                int placeCol5 = 0;
                int col = cellX(pieces[selected].offsetX);
                int row = cellY(pieces[selected].offsetY);
                // Tries cells to the left in the current row; after column 0 it restarts from the
                // piece's column in row 0 and works down row by row, ending after column 0 of row
                // 9. Example: a piece at (3, 5) tries (2,5), (1,5), (0,5), then (2,0) to (0,0),
                // (2,1) and so on through (0,9). A piece in column 0 never moves left, and one in
                // row 9 does not wrap.
                while (col > 0) {
                    col--;
                    if (canPlace(pieces[selected], col, row)) {
                        pieces[selected].offsetX = originX + (col << 4);
                        pieces[selected].offsetY = originY + (row << 4);
                        rightCommand = placeCommand;
                        leftCommand = cancelCommand;
                        break;
                    }
                    if (col == 0 && row == 9) {
                        break;
                    } else if (col == 0) {
                        // On the first wrap row becomes -1, so the increment below lands on row 0;
                        // later wraps just advance one row.
                        if (placeCol5 == 0) {
                            row = -1;
                            placeCol5 = 1;
                        }
                        col = cellX(pieces[selected].offsetX);
                        row++;
                    }
                }
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                int placeCol6 = 0;
                int col = cellX(pieces[selected].offsetX);
                int row = cellY(pieces[selected].offsetY);
                // Same search toward column 9: the rest of the current row, then the columns right
                // of the piece in rows 0 to 9, ending at (9, 9). A piece in column 9 does not
                // move, and one in row 9 does not wrap.
                while (col < 9) {
                    col++;
                    if (canPlace(pieces[selected], col, row)) {
                        pieces[selected].offsetX = originX + (col << 4);
                        pieces[selected].offsetY = originY + (row << 4);
                        rightCommand = placeCommand;
                        leftCommand = cancelCommand;
                        break;
                    }
                    if (col == 9 && row == 9) {
                        break;
                    } else if (col == 9) {
                        if (placeCol6 == 0) {
                            row = -1;
                            placeCol6 = 1;
                        }
                        col = cellX(pieces[selected].offsetX);
                        row++;
                    }
                }
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                int placeRow8 = 0;
                int col = cellX(pieces[selected].offsetX);
                int row = cellY(pieces[selected].offsetY);
                // Searches upward in the piece's column, then wraps to column 0 and checks each
                // column's rows above the piece's row, stopping after row 0 of column 9. A piece
                // in row 0 never moves up, and one in column 9 does not wrap.
                while (row > 0) {
                    row--;
                    if (canPlace(pieces[selected], col, row)) {
                        pieces[selected].offsetX = originX + (col << 4);
                        pieces[selected].offsetY = originY + (row << 4);
                        rightCommand = placeCommand;
                        leftCommand = cancelCommand;
                        break;
                    }
                    if (row == 0 && col == 9) {
                        break;
                    } else if (row == 0) {
                        if (placeRow8 == 0) {
                            // Setting col to -1 and then incrementing it starts the wrapped search
                            // at column 0, while row goes back to the piece's row.
                            col = -1;
                            placeRow8 = 1;
                        }
                        col++;
                        row = cellY(pieces[selected].offsetY);
                    }
                }
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                int placeRow11 = 0;
                int col = cellX(pieces[selected].offsetX);
                int row = cellY(pieces[selected].offsetY);
                // Searches downward, then wraps through columns 0 to 9, checking rows below the
                // piece's row; the stop test is (9, 9), so a piece in column 9 does not wrap and
                // one in row 9 never moves down.
                while (row < 9) {
                    row++;
                    if (canPlace(pieces[selected], col, row)) {
                        pieces[selected].offsetX = originX + (col << 4);
                        pieces[selected].offsetY = originY + (row << 4);
                        rightCommand = placeCommand;
                        leftCommand = cancelCommand;
                        break;
                    }
                    if (col == 9 && row == 9) {
                        break;
                    } else if (row == 9) {
                        if (placeRow11 == 0) {
                            col = -1;
                            placeRow11 = 1;
                        }
                        row = cellY(pieces[selected].offsetY);
                        col++;
                    }
                }
            }
        }
        
        super.update();
    }

    /**
     * Checks if no more valid moves.
     * 
     * @return true if stuck (game over)
     */
    public final boolean isStuck() {
// Returns false at the first piece without state 4 that fits any of the 100 cells, and true
// otherwise, including when every piece has state 4. pieces must already be set by spawnPieces.
byte stuckI = 0; while (stuckI < pieces.length) {
            if (pieces[stuckI].state != 4) {
                // Can this piece be placed anywhere?
byte stuckCol4 = 0; while (stuckCol4 < 10) { byte stuckRow4 = 0; while (stuckRow4 < 10) {
                        if (canPlace(pieces[stuckI], stuckCol4, stuckRow4)) {
                            return false; // Not stuck, can place
                        }
                    stuckRow4++; }
                stuckCol4++; }
            }
        stuckI++; }
        return true;
    }

    /**
     * Checks if a piece can be placed at position.
     * 
     * @param piece The piece
     * @param col Grid column
     * @param row Grid row
     * @return true if placement is valid
     */
    private boolean canPlace(Tetromino piece, int col, int row) {
        // The anchor itself must lie inside the grid, so negative or oversized results from cellX
        // and cellY are rejected here.
        if (col >= 0 && row >= 0 && col < 10 && row < 10) {
// The first index runs to getRows() and addresses grid columns, and the second runs to getCols()
// and addresses rows, matching how getCells() is indexed below. Any part of the box past the edge
// fails, even where the piece's cell is 0. Example: a box with getRows() 2 anchored at column 9
// reaches column 10 and returns false.
byte cpCol2 = 0; while (cpCol2 < piece.getRows()) { byte cpRow = 0; while (cpRow < piece.getCols()) {
                    if (cpCol2 + col >= 10 || cpRow + row >= 10) {
                        return false;
                    }
                    // Only a piece cell above 0 over a colored grid cell blocks placement, so
                    // empty parts of the shape may sit on filled cells.
                    if (grid[cpCol2 + col][cpRow + row] >= 0 && piece.getCells()[cpCol2][cpRow] > 0) {
                        return false;
                    }
                cpRow++; }
            cpCol2++; }
            return true;
        }
        return false;
    }

    /**
     * Selects a piece.
     * 
     * @param index Piece index
     */
    public final void selectPiece(int index) {
// Afterwards exactly one piece shows its grid; index must lie within pieces.
byte spi = 0; while (spi < pieces.length) {
            pieces[spi].showGrid = false;
        spi++; }
        pieces[index].showGrid = true;
    }

    /**
     * Initializes three tetromino pieces.
     */
    public final void spawnPieces() {
        pieces = new Tetromino[3];
byte spi2 = 0; while (spi2 < pieces.length) {
            pieces[spi2] = Tetromino.createRandom();
            // Home positions are 82 pixels apart, starting 35 left of the grid: originX - 35,
            // originX + 47 and originX + 129. x and rotation keep them for the snap-back in
            // update, while offsetX and offsetY move during a drag.
            pieces[spi2].offsetX = pieces[spi2].x = originX - 35 + spi2 * 82;
            // 160 is the grid's height, so the pieces start 7 pixels below the board.
            pieces[spi2].offsetY = pieces[spi2].rotation = originY + 160 + 7;
        spi2++; }
        // Selection returns to the first piece; phase is not changed here.
        selected = 0;
        pieces[selected].showGrid = true;
        main.GameCanvas.closeDialog();
    }

    /**
     * Shows the screen and sets up its commands.
     */
    public final void loadSlots(Vector vector, int i) {
        super.loadSlots(vector, i);
        // Left starts empty and right ends up as the start command, so only start and the center
        // leave command show at first.
        rightCommand = null;
        leftCommand = null;
        centerCommand = new MenuItem2("R\u1eddi s\u00e0n", new BoardDestroyAction(this));
        startCommand = new MenuItem2("B\u1eaft \u0111\u1ea7u", new RestartAction(this));
        rightCommand = startCommand;
        // The place and cancel commands are built here but are installed only when update finds a
        // position; update reads placeCommand.action, so this must run first.
        placeCommand = new MenuItem2("\u0110\u1eb7t", new PlacePieceAction(this));
        cancelCommand = new MenuItem2("H\u1ee7y \u0111\u1eb7t", new NewBoardAction(this));
    }

    /**
     * Gets singleton instance.
     * @return Instance
     */
    public static BoardScreen getInstance() {
        // Created lazily; after clearInstance, the next call builds a fresh board through reset.
        if (instance == null) {
            instance = new BoardScreen(1);
        }
        return instance;
    }

    /**
     * Clears the singleton instance.
     */
    public static void clearInstance() {
        if (instance != null) {
            // The old instance loses its left and right commands before the shared reference is
            // dropped.
            instance.leftCommand = null;
            instance.rightCommand = null;
        }
        instance = null;
    }

    /**
     * Destroys the screen and returns to game select.
     */
    public static void destroy() {
        // After this, the next getInstance builds a new board with an empty grid.
        clearInstance();
        ChooseGameScreen.getInstance().show();
    }
}
