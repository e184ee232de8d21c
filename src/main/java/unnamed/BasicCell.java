/*
 * Draws a general item in its grid slot and, when selected, a detail block with the label, an
 * icon, quality stars, wrapped description lines, an expiry line and an optional price. The
 * no-argument constructor makes an empty cell. The other two copy an existing cell or build one
 * from item data, and both set level 1 and type 0. reset calls the base reset and puts expiry back
 * to -1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BasicCell extends Cell2
{
    private short imageId;
    private byte icon;
    public byte type2;
    /**
     * An expiry of -1 prints as permanent, and 0 fills the slot with a solid colour instead of the
     * frame. Any other value prints as a count in renderAt.
     */
    public short expiry;
    public String[] lines;
    
    public BasicCell() {
        this.expiry = -1;
        super.itemId = -1;
    }
    
    public BasicCell(final BasicCell basicCell) {
        this.expiry = -1;
        super.itemId = basicCell.itemId;
        this.imageId = basicCell.imageId;
        super.label = basicCell.label;
        // The copy shares the source cell's lines array instead of wrapping the text again.
        this.lines = basicCell.lines;
        this.icon = basicCell.icon;
        this.type2 = basicCell.type2;
        this.expiry = basicCell.expiry;
        super.quality = basicCell.quality;
        super.level = 1;
        super.selected = basicCell.selected;
        super.type = 0;
    }
    
    public BasicCell(final short itemId, final short imageId, final String label, final byte type2, final byte icon, final String s, final short expiry, final byte quality, final boolean selected) {
        this.expiry = -1;
        super.itemId = itemId;
        this.imageId = imageId;
        // Region 1131 replaces any id that is out of range or whose region table entry starts with
        // a negative value, so a bad id is swapped out before drawing.
        if (this.imageId < 0 || this.imageId >= MapData.bigImageRegions.length || MapData.bigImageRegions[this.imageId][0] < 0) {
            this.imageId = 1131;
        }
        super.label = label;
        // The description is wrapped once here, to the panel width less 40 pixels, so renderAt
        // only draws the stored lines.
        this.lines = TextRenderer.font.wrap(s, InventoryScreen.panelWidth - 40);
        this.icon = icon;
        this.type2 = type2;
        this.expiry = expiry;
        super.quality = quality;
        super.level = 1;
        super.selected = selected;
        super.type = 0;
    }
    
    public final void reset() {
        super.reset();
        this.expiry = -1;
    }
    
    public final void render(final Graphics graphics) {
        if (this.expiry == 0) {
            graphics.setColor(16524559);
            graphics.fillRect(super.cellX, super.cellY, super.cellWidth, super.cellHeight);
        }
        else {
            super.renderFrame(graphics);
        }
        // The frame or expired fill is drawn even for an empty slot; only the image needs an item.
        if (super.itemId == -1) {
            return;
        }
        MapData.drawBigRegion(graphics, this.imageId, super.cellX + (super.cellWidth >> 1), super.cellY + (super.cellHeight >> 1), 0, 3);
    }
    
    public final void renderAt(final Graphics graphics, final int n, int n2) {
        if (super.itemId == -1) {
            return;
        }
        final int n3 = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);
        TextRenderer.drawText(graphics, super.label, n3, n2, UiDraw.TEXT_COLOR, 17);
        // The icon frame goes 5 pixels right of the centred label's right edge, which is found
        // from half the label's string width.
        GameText.sexIconSprite.drawFrame(this.icon, n3 + TextRenderer.font.stringWidth(super.label) / 2 + 5, n2 + 7, 0, 6, graphics);
        n2 += 14;
        if (super.quality > 0) {
            final int n4 = n3 - super.quality * 12 / 2;
            for (byte b = 0; b < super.quality; ++b) {
                graphics.drawImage(GameText.starImage, n4 + b * 12, n2, 0);
            }
        }
        // Together with the steps around it this adds 21 in all, so the first description line
        // sits 21 below the label whether or not stars were drawn.
        n2 -= 7;
        n2 += 14;
        if (this.lines != null) {
            for (byte b2 = 0; b2 < this.lines.length; ++b2) {
                TextRenderer.drawText(graphics, this.lines[b2], n, n2, 0, 0);
                // The 13-pixel line step is skipped after the last line, so the expiry line lands
                // 14 below the last description line.
                if (b2 != this.lines.length - 1) {
                    n2 += 13;
                }
            }
        }
        n2 += 14;
        TextRenderer.drawText(graphics, (this.expiry == -1) ? "\u0110\u1ed3 v\u0129nh vi\u1ec5n" : new StringBuffer("HSD: ").append(this.expiry).append(GameText.sellExpiry[1]).toString(), n, n2, 0, 0);
        // Unlike AgeItem, this price sits just right of the panel centre. The amount turns
        // SELECT_COLOR when the held amount is below stock.
        if (super.kind != -1) {
            final int n5 = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);
            GameText.moneySprite.drawFrame(super.kind, n5 + 10, n2 + 9, 0, 6, graphics);
            TextRenderer.drawText(graphics, new StringBuffer().append(super.stock).toString(), n5 + 24, n2, (InventoryScreen.amounts[super.kind] >= super.stock) ? 0 : UiDraw.SELECT_COLOR, 20);
        }
    }
}
