/*
 * Shows an item image in its grid slot and, when selected, a detail block with the label, optional
 * quality stars, the name, an age line and an optional price. render draws the framed slot and
 * renderAt draws the details, and both take their layout from InventoryScreen's static panel
 * fields.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AgeItem extends Cell2
{
    private short age;
    private String ageText;
    private String name;
    
    /**
     * The age argument is the image region id that render draws, while n only feeds the prebuilt
     * ageText. Quality starts at 0, so no stars show unless it is set later.
     */
    public AgeItem(final byte in, final String label, final short age, final String name, final short n) {
        super.itemId = in;
        super.label = label;
        this.age = age;
        super.quality = 0;
        this.name = name;
        this.ageText = new StringBuffer("Tu\u1ed5i th\u1ecd: ").append(n).append(GameText.dailyProductFormat[1]).toString();
        super.type = 5;
    }
    
    public final void render(final Graphics graphics) {
        super.renderFrame(graphics);
        // An age of -1 marks an empty slot: the frame is still drawn, but no image.
        if (this.age == -1) {
            return;
        }
        MapData.drawBigRegion(graphics, this.age, this.cellX + (this.cellWidth >> 1), this.cellY + (this.cellHeight >> 1), 0, 3);
    }
    
    public final void renderAt(final Graphics graphics, final int n, int n2) {
        if (super.itemId == -1) {
            return;
        }
        final int n3 = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);
        TextRenderer.drawText(graphics, super.label, n3, n2, UiDraw.TEXT_COLOR, 17);
        if (super.quality > 0) {
            final int n4 = n2 + 15;
            // Stars are 12 pixels apart and centred on n3. With quality 3 the row starts 18 pixels
            // left of centre.
            final int n5 = n3 - super.quality * 12 / 2;
            for (byte b = 0; b < super.quality; ++b) {
                graphics.drawImage(GameText.starImage, n5 + b * 12, n4, 0);
            }
            // After the stars n2 ends 8 below the label line, and the next step adds 15, so the
            // name sits 23 below the label instead of 15.
            n2 = n4 - 7;
        }
        n2 += 15;
        TextRenderer.drawText(graphics, this.name, n, n2, 0, 20);
        n2 += 15;
        TextRenderer.drawText(graphics, this.ageText, n, n2, 0, 20);
        // A kind of -1 means no price. Otherwise the currency frame sits just left of the
        // right-aligned stock number, which turns SELECT_COLOR when InventoryScreen.amounts[kind]
        // is below stock.
        if (super.kind != -1) {
            final int n6 = InventoryScreen.panelX + InventoryScreen.panelWidth - 16;
            GameText.moneySprite.drawFrame(super.kind, n6 - 5 - TextRenderer.font.stringWidth(new StringBuffer().append(super.stock).toString()), n2 + 9, 0, 10, graphics);
            TextRenderer.drawText(graphics, new StringBuffer().append(super.stock).toString(), n6, n2, (InventoryScreen.amounts[super.kind] >= super.stock) ? 0 : UiDraw.SELECT_COLOR, 24);
        }
    }
}
