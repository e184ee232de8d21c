package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Small info panel: a title strip, a body box holding an avatar built from MapData regions plus a
 * count, and an optional speech bubble drawn above it. say replaces the bubble text, wrapped to 60
 * pixels, and restarts its timer; draw advances that timer and clears the bubble after enough
 * frames. setTitle shortens long titles to fit the strip.
 */
public final class Tooltip
{
	public int value;
	public String title = "";
	  
	/**
	 * Row into MapData.bodyPartsH for an overlay layer; -1 skips it.
	 */
	public short iconX;
	  
	/**
	 * Row into MapData.bodyPartsI for a second overlay layer; -1 skips it.
	 */
	public short iconY;
	  
	public int[] offset = new int[2];
	  
	private int[] spanX;
	  
	private int[] spanY;
	  
	private int count;
	  
	public String subtitle;
	  
	public String description;
	  
	/**
	 * Index into MapData.paletteIndices[2] for the base avatar region.
	 */
	public int level;
	  
	/**
	 * Wrapped bubble text; emptied by say and once ticks passes 50.
	 */
	public Vector lines = new Vector();
	  
	/**
	 * Draw calls since the last say while the bubble had lines.
	 */
	public int ticks = 0;
	

	public final void setCount(int count) {
		this.count = count;
	}

	public final void say(String msg) {
		this.lines.removeAllElements();
		this.ticks = 0;
		String[] info = TextRenderer.font.wrap(msg, 60);
		for (int i = 0; i < info.length; i++) {
			this.lines.addElement(info[i]);
		}
	}

	public Tooltip() {
		this.spanX = new int[2];
		this.spanX[0] = 0;
		this.spanX[1] = 0;

		this.spanY = new int[2];
		this.spanY[0] = 0;
		this.spanY[1] = 0;
	}

	public final void drawAvatar(Graphics g, int x, int y) {
		MapData.drawBigRegion(
				g,
				MapData.paletteIndices[2][this.level], x, y, 0, 36);

		if (this.iconX != -1) {
			// Column 2 of the body-part row supplies the region id, and its kind and level fields
			// serve as x and y offsets from the avatar origin.
			MapData.drawBigRegion(g, MapData.bodyPartsH[this.iconX][2].id,
                    x + MapData.bodyPartsH[this.iconX][2].kind, y + MapData.bodyPartsH[this.iconX][2].level, 0, 20);
		}
		if (this.iconY != -1) {
			MapData.drawBigRegion(g, MapData.bodyPartsI[this.iconY][2].id,
					x + MapData.bodyPartsI[this.iconY][2].kind, y + MapData.bodyPartsI[this.iconY][2].level, 0, 20);
		}
	}

	public final void draw(Graphics g, int x, int y) {
		UiDraw.drawRoundedBoxRadius(g, x, y, 60, 15, 2844041, 7519981, 10);
		TextRenderer.drawText(g, this.title, x + 30, y + 7, 3801118, 3);
		// Body box starts at y + 14, overlapping the 15-pixel title strip by one pixel.
		UiDraw.drawRoundedBoxRadius(g, x, y + 14, 60, 40, 2844041, 16777215, 10);
		drawAvatar(g, x + 2, y + 15);
		Graphics g2 = g;
		int x2 = x + 33;
		int y2 = y + 35;
		TextRenderer.drawText(g2, new StringBuffer().append(this.count).toString(), x2, y2, 3801118, 3);
		if (this.lines.size() > 0) {
			// Bubble is 15 pixels per line and grows upward from y: 3 lines give a 45-pixel box
			// from y - 45 to y.
			int i1 = this.lines.size() * 15;
			int y3 = y - i1;
			UiDraw.drawRoundedBoxRadius(g, x, y3, 80, i1, 7519981, 16777215, 10);
			int len = this.lines.size();
			for (int i = 0; i < len; i++) {
				String s = (String) this.lines.elementAt(i);
				TextRenderer.drawText(g, s, x + 5, 15 * i + y3, 0, 20);
			}
			this.ticks++;
			// Ticks reaches 51 on the 51st draw after say, so the bubble is shown 51 times and
			// cleared after that draw.
			if (this.ticks > 50) {
				this.lines.removeAllElements();
			}
			return;
		}
	}

	public final void setTitle(String msg) {
		// Titles over 5 characters keep the first 5 plus "...": "abcdefg" becomes "abcde...".
		if (msg.length() > 5) {
			this.title = new StringBuffer(String.valueOf(msg.substring(0, 5))).append("...").toString();
		} else {
			this.title = msg;
		}
	}
}
