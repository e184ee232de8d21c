package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Map entity at a fixed point that draws an optional icon, a bobbing focus marker while it is the
 * screen's selected item, and its text above; acting on it sends a pick-item request with its id
 * and shows loading.
 */
public final class TextLabel extends MapEntity {
	
	public int id;
	
	private String text;
	
	private Image icon;

	public TextLabel(int id, short kind, String text, int x, int y, Image icon) {
		this.id = id;
		this.x = (short) x;
		this.y = (short) y;
		this.text = text;
		this.icon = icon;
		this.layer = 3;
	}

	public final void tick() {
	}

	public final void draw(Graphics g) {
		// Nothing is drawn while GameMap.level is 5.
		if (GameMap.level == 5) {
			return;
		}
		if (this.icon != null) {
			g.drawImage(this.icon, this.x, this.y, 3);
		}

		if (InventoryScreen.selectedItem == this) {
			// The marker rises 2 pixels when frameCounter % 6 is above 2: counts 0 to 2 draw it at
			// y - 20, counts 3 to 5 at y - 22; anchor 33 is HCENTER plus BOTTOM.
			g.drawImage(GameText.focusImage1, this.x, this.y - 20
							- (main.GameCanvas.frameCounter % 6 > 2 ? 2 : 0), 33);
		}
		// Bottom-centered, so the text's base sits 25 pixels above y.
		TextRenderer.drawText(g, this.text, this.x, this.y - 25, 33);
	}
	
	public final void onAction() {
		GlobalService obj = GlobalService.getInstance();
		obj.sendPickItem(this.id);
		main.GameCanvas.showLoading();
	}
}
