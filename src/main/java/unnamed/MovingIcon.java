/*
 * Card sprite that halves its remaining distance to targetX and targetY each step and snaps when
 * close; draw composes the card face from regions of GameText.iconCardImage, choosing a column
 * from frame / 4 and a row variant from frame % 4.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** MovingIcon sprite that slides toward a target position. */
public final class  MovingIcon
{
	/**
	 * Maps frame / 4 to an 8-pixel column of the icon sheet.
	 */
	private static int[] spriteColumns = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1};
	public int x;
	public int y;
	public int targetX;
	public int targetY;
	public byte frame;

	public MovingIcon(int frame)
	{
		this.frame = (byte)frame;
	}

	/** Advance one animation tick. Returns -1 when already at target, 0 when landed, 1 while still moving. */
	public final int step()
	{
		if (x == targetX && y == targetY)
		{
			return -1;
		}
		// Snaps once each halved gap is at most 1: from 0 toward 3, 3/2 is 1, so x lands on 3.
		if (Math.abs((targetX - x) / 2) <= 1 && Math.abs((targetY - y) / 2) <= 1)
		{
			x = targetX;
			y = targetY;
			return 0;
		}
		if (x != targetX)
		{
			x += (targetX - x) / 2;
		}
		if (y != targetY)
		{
			y += (targetY - y) / 2;
		}
		return 1;
	}

	/** Draw the card background followed by its glyph regions. */
	public final void draw(Graphics g)
	{
		int icon = frame / 4;
		int anim = frame % 4;
		g.drawImage(GameText.cardImage, x, y, 20);
		if (anim < 2)
		{
			g.drawRegion(GameText.iconCardImage, spriteColumns[icon] << 3, 0, 8, 9, 0, x + 2, y + 2, 20);
		}
		else
		{
			g.drawRegion(GameText.iconCardImage, spriteColumns[icon] << 3, 9, 8, 9, 0, x + 2, y + 2, 20);
		}
		g.drawRegion(GameText.iconCardImage, 90, 18 + (anim << 3), 7, 8, 0, x + 2, y + 14, 20);
		int megaIdx = anim;
		// Icons 8, 9 and 10 override the large glyph with indices 6, 4 and 5, taken from the
		// 26-wide row at y 36.
		if (icon == 8)
		{
			megaIdx = 6;
		}
		else if (icon == 9)
		{
			megaIdx = 4;
		}
		else if (icon == 10)
		{
			megaIdx = 5;
		}
		if (megaIdx < 4)
		{
			g.drawRegion(GameText.iconCardImage, megaIdx * 18, 18, 18, 18, 0, x + 8, y + 22, 20);
		}
		else if (megaIdx == 4)
		{
			g.drawRegion(GameText.iconCardImage, (megaIdx - 4) * 26, 36, 26, 31, 0, x + 7, y + 10, 20);
		}
		else
		{
			g.drawRegion(GameText.iconCardImage, (megaIdx - 4) * 26, 36, 26, 31, 0, x + 5, y + 10, 20);
		}
	}
}
