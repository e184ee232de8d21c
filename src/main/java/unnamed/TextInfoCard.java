/*
 * Inventory cell for a text item. render draws the grid cell with its icon and count. renderAt
 * draws the detail panel with name, quality stars and wrapped description, then one closing line
 * taken from text, from a kind-2 line, or from a price.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextInfoCard extends Cell2 {

	public Image icon;
	public String text;
	private String[] lines;

	public TextInfoCard() {
		this.icon = null;
		this.text = null;
		this.itemId = -1;
	}

	/**
	 * Shares the source's lines array and icon and marks the copy as type 2.
	 */
	public TextInfoCard(TextInfoCard other) {
		this.itemId = other.itemId;
		this.label = other.label;
		this.lines = other.lines;
		this.quality = other.quality;
		this.level = other.level;
		this.selected = other.selected;
		this.icon = other.icon;
		this.type = 2;
	}

	public TextInfoCard(short itemId, String label, String item, byte quality, byte count, boolean selected, Image icon) {
		this.icon = null;
		this.text = null;
		this.itemId = itemId;
		this.label = label;
		this.lines = TextRenderer.font.wrap(item, InventoryScreen.panelWidth - 40);
		this.quality = quality;
		this.level = count;
		this.selected = selected;
		this.icon = icon;
		this.type = 2;
	}

	public final void render(Graphics g) {
		this.renderFrame(g);
		if (this.itemId == -1) {
			return;
		}

		int centerX = this.cellX + (this.cellWidth >> 1);
		int centerY = this.cellY + (this.cellHeight >> 1);
		if (this.icon != null) {
			g.drawImage(this.icon, centerX, centerY, 3);
		}

		UiDraw.drawCountText(g, this.cellX, this.cellY, this.level);
	}

	public final void renderAt(Graphics g, int x, int y) {
		if (this.itemId == -1) {
			return;
		}

		int centerX = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);
		TextRenderer.drawText(g, this.label, centerX, y, UiDraw.TEXT_COLOR, 17);
		int numDrawn;
		int startX;
		if (this.quality > 0) {
			// Stars sit 15 px under the label, and the 7 px step back below means wrapped lines
			// start 23 px below the label, compared with 15 px when there are no stars.
			y += 15;

			startX = centerX - this.quality * 12 / 2;

			for (numDrawn = 0; numDrawn < this.quality; numDrawn++) {
				g.drawImage(GameText.starImage, startX + numDrawn * 12, y, 0);
			}

			y -= 7;
		}
		
		if (this.lines != null) {
			y += 15;

			for (numDrawn = 0; numDrawn < this.lines.length; numDrawn++) {
				TextRenderer.drawText(g, this.lines[numDrawn], x, y, 0, 0);
				if (numDrawn != this.lines.length - 1) {
					y += 13;
				}
			}
		}

		// When text is set it takes precedence over the kind-based lines; each variant sits 19 px
		// below the last wrapped line.
		if (this.text != null) {
			y += 19;

			TextRenderer.drawText(g, this.text, x - 5, y, 0, 0);
		} else if (this.kind == 2) {
			y += 19;
			TextRenderer.drawText(g, "Đ.Cống hiến: " + this.stock, x - 5, y, 0, 0);
		} else if (this.kind != -1) {
			y += 19;
			centerX = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);
			GameText.moneySprite.drawFrame(this.kind, centerX - 5, y + 9, 0, 10, g);
			// kind indexes both the money sprite frame and amounts; the number turns SELECT_COLOR
			// when the player has less than stock.
			TextRenderer.drawText(g, this.stock + "", centerX, y, InventoryScreen.amounts[this.kind] < this.stock ? UiDraw.SELECT_COLOR : 0, 20);
		}

	}
}
