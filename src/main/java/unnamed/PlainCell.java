/*
 * Grid cell that draws its crop sprite and count in render, and in renderAt draws a detail block:
 * label centred on the panel, optional quality stars, label2, then a line chosen by kind. itemId
 * -1 marks an empty cell, for which both methods draw nothing beyond the frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PlainCell extends Cell2 {
    private String label2 = "";

    public PlainCell() {
        this.itemId = (short)-1;
    }

    /**
     * Copies the fields listed here and sets type 3; fields not listed, such as kind and stock,
     * are not copied.
     */
    public PlainCell(PlainCell source) {
        this.itemId = source.itemId;
        this.label = source.label;
        this.label2 = source.label2;
        this.quality = source.quality;
        this.level = source.level;
        this.selected = source.selected;
        this.type = 3;
    }

    public PlainCell(short itemId, String label, String label2, byte quality, byte level, boolean selected) {
        this.itemId = itemId;
        this.label = label;
        this.label2 = label2;
        this.quality = quality;
        this.level = level;
        this.selected = selected;
        this.type = 3;
    }

    public final void render(Graphics graphics) {
        renderFrame(graphics);
        if (this.itemId == -1) {
        }
        else {
            // The sprite frame is itemId itself, drawn centred in the cell (anchor 3 is
            // HCENTER|VCENTER), and the count text shows level.
            int centerX = this.cellX + (this.cellWidth >> 1);
            int centerY = this.cellY + (this.cellHeight >> 1);
            GameText.cropSprite.drawFrame(this.itemId, centerX, centerY, 0, 3, graphics);
            UiDraw.drawCountText(graphics, this.cellX, this.cellY, this.level);
        }
    }

    public final void renderAt(Graphics graphics, int textX, int textY) {
        if (this.itemId == -1) {
        }
        else {
            int centerX = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);
            TextRenderer.drawText(graphics, this.label, centerX, textY, UiDraw.TEXT_COLOR, 17);
            if (this.quality > 0) {
                textY += 15;
                // Stars are 12 pixels apart and centred on the panel, e.g. quality 3 starts at
                // centerX - 18; with stars label2 sits 23 pixels lower instead of 15.
                int starX = centerX - this.quality * 12 / 2;

                for (byte star = 0; star < this.quality; ++star) {
                    graphics.drawImage(GameText.starImage, starX + star * 12, textY, 0);
                }

                textY += -7;
            }

            textY += 15;
            TextRenderer.drawText(graphics, this.label2, textX, textY, 0, 0);
            // kind 2 draws a stock-based text line; any other kind except -1 indexes moneySprite
            // and amounts, so it must be a valid index, and stock turns SELECT_COLOR when
            // amounts[kind] is below it.
            if (this.kind == 2) {
                textY += 19;
                TextRenderer.drawText(graphics, new StringBuffer("Đ.Cống hiến: ").append(this.stock).toString(), centerX + 10, textY, 0, 0);
            } else if (this.kind != -1) {
                textY += 19;
                int priceX = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);
                GameText.moneySprite.drawFrame(this.kind, priceX + 10, textY + 9, 0, 6, graphics);
                TextRenderer.drawText(graphics, new StringBuffer(String.valueOf(this.stock)).toString(), priceX + 24, textY, InventoryScreen.amounts[this.kind] < this.stock ? UiDraw.SELECT_COLOR : 0, 20);
            }
        }
    }
}
