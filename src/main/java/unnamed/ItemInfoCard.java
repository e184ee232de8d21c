/*
 * Inventory cell for an item that may carry an HSD value. render draws the small grid cell with
 * its icon and count. renderAt draws the detail panel with name, quality stars, the wrapped
 * description and then either an HSD line or a price line. Layout and the player's currency
 * amounts come from InventoryScreen static fields, so those must be set before drawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemInfoCard extends Cell2 {
	
	/**
	 * A value of -1 means no HSD line, so renderAt shows only a price; a value of 0 makes render
	 * fill the cell with a solid colour instead of drawing the frame.
	 */
	public short value;
	public Image icon;
	public byte category;
	public String[] lines;

	public ItemInfoCard() {
		this.value = -1;
		this.icon = null;
		this.category = -1;
		this.itemId = -1;
	}
	
	/**
	 * Shares the other card's lines array and icon instead of copying them, and marks the copy as
	 * type 4.
	 */
	public ItemInfoCard(ItemInfoCard other) {
		this.itemId = other.itemId;
		this.label = other.label;
		this.category = other.category;
		this.lines = other.lines;
		this.quality = other.quality;
		this.level = other.level;
		this.selected = other.selected;
		this.icon = other.icon;
		this.value = other.value;
		this.type = 4;
	}

	public ItemInfoCard(short itemId, String label, byte category, String description, byte quality, byte count, boolean selected, Image icon) {
		this.value = -1;
		this.icon = null;
		this.category = -1;
		this.itemId = itemId;
		this.label = label;
		this.category = category;
		// The description is wrapped once here to panelWidth - 40 px, so renderAt only has to
		// print the stored lines.
		this.lines = TextRenderer.font.wrap(description, InventoryScreen.panelWidth - 40);
		this.quality = quality;
		this.level = count;
		this.selected = selected;
		this.icon = icon;
		this.type = 4;
	}

	public final void render(Graphics g) {

		if (this.value == 0) {
			g.setColor(16524559);
			g.fillRect(this.cellX, this.cellY, this.cellWidth, this.cellHeight);
		} else {
			this.renderFrame(g);
		}

		if (this.itemId == -1) {
			return;
		}

		int centerX = this.cellX + (this.cellWidth >> 1);
		int centerY = this.cellY + (this.cellHeight >> 1);
		if (this.icon != null) {
			// Anchor 3 is HCENTER | VCENTER, so the icon is centred on the cell.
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
		y += 14;
		int numDrawn;
		int startX;
		
		if (this.quality > 0) {
			// Stars are 12 px wide and centred as a row; for example, quality 3 gives startX =
			// centerX - 18.
			startX = centerX - this.quality * 12 / 2;

			for (numDrawn = 0; numDrawn < this.quality; numDrawn++) {
				g.drawImage(GameText.starImage, startX + numDrawn * 12, y, 0);
			}
		}

		// Together with the 14 px added above, this puts the description 21 px below the label.
		y -= 7;
		y += 14;
		if (this.lines != null) {
			for (numDrawn = 0; numDrawn < this.lines.length; numDrawn++) {
				TextRenderer.drawText(g, this.lines[numDrawn], x, y, 0, 0);
				if (numDrawn != this.lines.length - 1) {
					y += 13;
				}
			}
		}

		y += 14;
		if (this.value != -1) {
			TextRenderer.drawText(g, "HSD: " + this.value + GameText.sellExpiry[1], x, y, 0, 0);
			if (this.kind != -1) {
				startX = centerX + 50;
				GameText.moneySprite.drawFrame(this.kind, startX - 5, y + 8, 0, 10, g);
				if (InventoryScreen.screenState == 44) {
					// The price turns SELECT_COLOR when the player holds less than stock; screen
					// state 44 compares against gold, and every other state compares against
					// amounts[0].
					TextRenderer.drawText(g, "Đ.Cống hiến: " + this.stock, InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1), y, InventoryScreen.gold < this.stock ? UiDraw.SELECT_COLOR : 0, 0);
				} else {
					TextRenderer.drawText(g, this.stock + "", startX, y, InventoryScreen.amounts[0] < this.stock ? UiDraw.SELECT_COLOR : 0, 0);
				}
			}
		} else if (this.kind == 2) {
			centerX = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);
			TextRenderer.drawText(g, "Đ.Cống hiến: " + this.stock, centerX - 5, y, 0, 0);
		} else if (this.kind != -1) {
			centerX = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);
			GameText.moneySprite.drawFrame(this.kind, centerX - 5, y + 9, 0, 10, g);
			TextRenderer.drawText(g, this.stock + "", centerX, y, InventoryScreen.amounts[this.kind] < this.stock ? UiDraw.SELECT_COLOR : 0, 20);
		}

	}
}
