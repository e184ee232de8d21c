/*
 * Builds and draws block pieces from cell grids, each picked at random from nineteen fixed shapes.
 * The first grid index maps to screen x and the second to screen y, each cell 16 pixels square.
 * The shape id also indexes COLORS to pick the fill colour. Callers place a piece by setting
 * offsetX and offsetY before draw, and can hide it by setting state to 4 or frame it with
 * showGrid.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Tetromino {

    /**
     * Value 4 makes draw return without painting anything.
     */
    public byte state;
    /**
     * When true, draw adds an outline around the piece's whole pixel area.
     */
    public boolean showGrid;
    /**
     * Shape id from createRandom, used as an index into COLORS.
     */
    private byte colorIndex;
    private int rows;
    private int cols;
    /**
     * Non-zero entries are filled cells; cells[i][j] is drawn at column i and row j of 16-pixel
     * squares.
     */
    private byte[][] cells;
    public int x;
    public int offsetX;
    public int pixelWidth;
    public int pixelHeight;
    public int rotation;
    public int offsetY;
    /**
     * One fill colour per shape id, so it must keep exactly as many entries as createRandom has
     * shapes.
     */
    public static int[] COLORS = {
        0x91dbf7, 0xf791f1, 0x91f7f1, 0xacf791, 0xf7f691, 0x91f7f1, 0x91dbf7, 0x91dbf7, 0xf791f1, 0x91c8f7, 
        0xf7f691, 0x91c8f7, 0x91c8f7, 0xf791f1, 0x91c8f7, 0x91c8f7, 0xf7f691, 0x91c8f7, 0x91f7f1
    };

    private Tetromino(int colorIndex, byte cells[][], int rows, int cols) {
        state = 0;
        showGrid = false;
        this.cells = cells;
        this.rows = rows;
        this.cols = cols;
        this.colorIndex = (byte)colorIndex;
        // Width comes from the first index and height from the second, e.g. a byte[1][3] grid is
        // 16 by 48 pixels.
        pixelWidth = cells.length << 4;
        pixelHeight = cells[0].length << 4;
        state = 0;
        showGrid = false;
    }

    public static Tetromino createRandom() {
        // The random value selects both the shape and its colour entry.
        int i = GameUtil.randomRange(0, 19);
        switch (i) {
        // Any value outside 0 to 18 yields null, so callers must handle a null piece.
        default:
            return null;

        case 0: {
            byte shape[][] = new byte[1][1];
            shape[0][0] = 1;
            return new Tetromino(i, shape, 1, 1);
        }

        // Cases 1 and 2 are solid squares of 2 and 3 cells per side.
        case 1: {
            byte shape[][] = new byte[2][2];
            shape[0][0] = shape[0][1] = shape[1][0] = shape[1][1] = 1;
            return new Tetromino(i, shape, 2, 2);
        }

        case 2: {
            byte shape[][] = new byte[3][3];
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    shape[row][col] = 1;
                }
            }

            return new Tetromino(i, shape, 3, 3);
        }

        // Cases 3 to 10 are straight lines of 2 to 5 cells; a byte[1][n] grid draws as a vertical
        // line and byte[n][1] as a horizontal one.
        case 3: {
            byte shape[][] = new byte[1][2];
            shape[0][0] = shape[0][1] = 1;
            return new Tetromino(i, shape, 1, 2);
        }

        case 4: {
            byte shape[][] = new byte[2][1];
            shape[0][0] = shape[1][0] = 1;
            return new Tetromino(i, shape, 2, 1);
        }

        case 5: {
            byte shape[][] = new byte[1][3];
            shape[0][0] = shape[0][1] = shape[0][2] = 1;
            return new Tetromino(i, shape, 1, 3);
        }

        case 6: {
            byte shape[][] = new byte[3][1];
            shape[0][0] = shape[1][0] = shape[2][0] = 1;
            return new Tetromino(i, shape, 3, 1);
        }

        case 7: {
            byte shape[][] = new byte[1][4];
            shape[0][0] = shape[0][1] = shape[0][2] = shape[0][3] = 1;
            return new Tetromino(i, shape, 1, 4);
        }

        case 8: {
            byte shape[][] = new byte[4][1];
            shape[0][0] = shape[1][0] = shape[2][0] = shape[3][0] = 1;
            return new Tetromino(i, shape, 4, 1);
        }

        case 9: {
            byte shape[][] = new byte[1][5];
            shape[0][0] = shape[0][1] = shape[0][2] = shape[0][3] = shape[0][4] = 1;
            return new Tetromino(i, shape, 1, 5);
        }

        case 10: {
            byte shape[][] = new byte[5][1];
            shape[0][0] = shape[1][0] = shape[2][0] = shape[3][0] = shape[4][0] = 1;
            return new Tetromino(i, shape, 5, 1);
        }

        // Cases 11 to 14 are three-cell corners in a 2 by 2 grid, each leaving out a different
        // cell.
        case 11: {
            byte shape[][] = new byte[2][2];
            shape[0][0] = shape[0][1] = shape[1][0] = 1;
            return new Tetromino(i, shape, 2, 2);
        }

        case 12: {
            byte shape[][] = new byte[2][2];
            shape[0][0] = shape[1][0] = shape[1][1] = 1;
            return new Tetromino(i, shape, 2, 2);
        }

        case 13: {
            byte shape[][] = new byte[2][2];
            shape[0][0] = shape[0][1] = shape[1][1] = 1;
            return new Tetromino(i, shape, 2, 2);
        }

        case 14: {
            byte shape[][] = new byte[2][2];
            shape[0][1] = shape[1][0] = shape[1][1] = 1;
            return new Tetromino(i, shape, 2, 2);
        }

        // Cases 15 to 18 are five-cell corners in a 3 by 3 grid: on screen the right angle sits at
        // top-left, top-right, bottom-left and bottom-right in turn.
        case 15: {
            byte shape[][] = new byte[3][3];
            shape[0][0] = shape[0][1] = shape[0][2] = shape[1][0] = shape[2][0] = 1;
            return new Tetromino(i, shape, 3, 3);
        }

        case 16: {
            byte shape[][] = new byte[3][3];
            shape[0][0] = shape[1][0] = shape[2][0] = shape[2][1] = shape[2][2] = 1;
            return new Tetromino(i, shape, 3, 3);
        }

        case 17: {
            byte shape[][] = new byte[3][3];
            shape[0][0] = shape[0][1] = shape[0][2] = 
            shape[1][2] = shape[2][2] = 1;
            return new Tetromino(i, shape, 3, 3);
        }

        case 18: {
            byte shape[][] = new byte[3][3];
            shape[0][2] = shape[1][2] = shape[2][0] = shape[2][1] = shape[2][2] = 1;
            return new Tetromino(i, shape, 3, 3);
        }
        }
    }

    /**
     * Returns the piece's own array, so changes made through it change what draw paints.
     */
    public final byte[][] getCells() {
        return cells;
    }

    public final int getRows() {
        return rows;
    }

    public final int getCols() {
        return cols;
    }

    public final byte getColorIndex() {
        return colorIndex;
    }

    /**
     * Paints each filled cell as a 16 by 16 rounded square with a black border, at offsetX plus 16
     * times the first index and offsetY plus 16 times the second, e.g. offsetX 40, offsetY 40 and
     * cell [2][1] land at (72, 56).
     */
    public final void draw(Graphics graphics) {
        if (state == 4) {
            return;
        }
        for (byte row = 0; row < rows; row++) {
            for (byte col = 0; col < cols; col++) {
                if (cells[row][col] > 0) {
                    graphics.setColor(COLORS[colorIndex]);
                    graphics.fillRoundRect(offsetX + (row << 4), offsetY + (col << 4), 16, 16, 5, 5);
                    // Colour 0 is set after the fill so the border is black while the fill keeps
                    // the shape colour.
                    graphics.setColor(0);
                    graphics.drawRoundRect(offsetX + (row << 4), offsetY + (col << 4), 16, 16, 5, 5);
                }
                // This sits inside the cell loop, so the same pixelWidth by pixelHeight frame is
                // redrawn once per cell.
                if (showGrid) {
                    UiDraw.drawOutline(graphics, offsetX, offsetY, pixelWidth, pixelHeight);
                }
            }

        }

    }
}
