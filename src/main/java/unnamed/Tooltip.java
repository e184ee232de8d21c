package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Tooltip
{
	public int id;
	public String name = "";
	  
	public short bodyPartH;
	  
	public short bodyPartI;
	  
	public int[] position = new int[2];
	  
	private int[] spanX;
	  
	private int[] spanY;
	  
	private int count;
	  
	public String title;
	  
	public String status;
	  
	public int paletteIndex;
	  
	public Vector chatLines = new Vector();
	  
	public int chatTicks = 0;
	

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setChat(String msg) {
		this.chatLines.removeAllElements();
		this.chatTicks = 0;
		String[] info = TextRenderer.font.wrap(msg, 60);
		for (int i = 0; i < info.length; i++) {
			this.chatLines.addElement(info[i]);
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
				MapData.paletteIndices[2][this.paletteIndex], x, y, 0, 36);

		if (this.bodyPartH != -1) {
			MapData.drawBigRegion(g, MapData.bodyPartsH[this.bodyPartH][2].frameId,
                    x + MapData.bodyPartsH[this.bodyPartH][2].offsetX, y + MapData.bodyPartsH[this.bodyPartH][2].offsetY, 0, 20);
		}
		if (this.bodyPartI != -1) {
			MapData.drawBigRegion(g, MapData.bodyPartsI[this.bodyPartI][2].frameId,
					x + MapData.bodyPartsI[this.bodyPartI][2].offsetX, y + MapData.bodyPartsI[this.bodyPartI][2].offsetY, 0, 20);
		}
	}

	public final void draw(Graphics g, int x, int y) {
		UiDraw.drawRoundedBoxRadius(g, x, y, 60, 15, 2844041, 7519981, 10);
		TextRenderer.drawString(g, this.name, x + 30, y + 7, 3801118, 3);
		UiDraw.drawRoundedBoxRadius(g, x, y + 14, 60, 40, 2844041, 16777215, 10);
		drawAvatar(g, x + 2, y + 15);
		Graphics g2 = g;
		int x2 = x + 33;
		int y2 = y + 35;
		TextRenderer.drawString(g2, new StringBuffer().append(this.count).toString(), x2, y2, 3801118, 3);
		if (this.chatLines.size() > 0) {
			int i1 = this.chatLines.size() * 15;
			int y3 = y - i1;
			UiDraw.drawRoundedBoxRadius(g, x, y3, 80, i1, 7519981, 16777215, 10);
			int len = this.chatLines.size();
			for (int i = 0; i < len; i++) {
				String s = (String) this.chatLines.elementAt(i);
				TextRenderer.drawPlainString(g, s, x + 5, 15 * i + y3, 0, 20);
			}
			this.chatTicks++;
			if (this.chatTicks > 50) {
				this.chatLines.removeAllElements();
			}
			return;
		}
	}

	public final void setName(String msg) {
		if (msg.length() > 5) {
			this.name = new StringBuffer(String.valueOf(msg.substring(0, 5))).append("...").toString();
		} else {
			this.name = msg;
		}
	}
}
