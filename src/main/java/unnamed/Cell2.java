/*
 * Base for a 24-by-24 grid cell that holds an item's type, stock, kind, level and selection flag.
 * layout places the cell in a grid and renderFrame draws its background, while subclasses draw the
 * content.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Cell2
{
    public byte type;
    public int stock;
    public byte kind;
    public byte level;
    public int cellX;
    public int cellY;
    public int cellWidth;
    public int cellHeight;
    public String label;
    public short itemId;
    public boolean selected;
    public byte quality;

    public Cell2()
    {
        this.type = -1;
        this.stock = 0;
        this.kind = -1;
        this.level = 0;
        this.cellWidth = 24;
        this.cellHeight = 24;
        this.label = "Hạt củ cải trắng";
        this.itemId = -1;
        this.quality = 1;
    }

    public final void setStock(final int stock, final byte kind)
    {
        this.stock = stock;
        this.kind = kind;
    }

    /**
     * Treats n as the column count and n4 as the cell index, with row = n4 / n, column = n4 % n
     * and a 1 px gap per step. For n = 4 and n4 = 6 the cell lands at n2 + 50, n3 + 25.
     */
    public final void layout(final int n, final int n2, final int n3, final int n4)
    {
        final int n5 = n4 / n;
        final int n6 = n4 % n;
        this.cellX = n2 + n6 * this.cellWidth + n6;
        this.cellY = n3 + n5 * this.cellHeight + n5;
    }

    /**
     * Clears the item fields but sets level to 1, where the constructor starts it at 0. Label,
     * position, size and quality are kept.
     */
    public void reset()
    {
        this.type = -1;
        this.stock = 0;
        this.kind = -1;
        this.level = 1;
        this.itemId = -1;
        this.selected = false;
    }

    public abstract void render(final Graphics p0);

    public abstract void renderAt(final Graphics p0, final int p1, final int p2);


    /**
     * A selected cell is filled with the panel colour instead of the circle image, which uses
     * anchor 0 so its top-left sits at the cell position.
     */
    public final void renderFrame(final Graphics graphics)
    {
        if (this.selected)
        {
            graphics.setColor(UiDraw.PANEL_COLOR);
            graphics.fillRect(this.cellX, this.cellY, this.cellWidth, this.cellHeight);
            return;
        }
        graphics.drawImage(GameText.circleImage, this.cellX, this.cellY, 0);
    }
}
