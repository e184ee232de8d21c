/*
 * Animated sprite whose position walks through a list of thresholds, each crossed at its own step
 * size, while the frame alternates between 2 and 3; when stopped or at hiddenPosition it idles on
 * frames 0 and 1. Callers set thresholds and steps, of equal length, before setting running, then
 * call tick once per frame and draw to render.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

/** Animated sprite that advances through a series of thresholds toward a final position. */
public final class AnimatedBadge
{
	public byte kind;
	public String label = "";
	/**
	 * Shared by every badge; the final stage moves toward it, and reaching it ends the walk.
	 */
	public static int hiddenPosition = -100;
	public static byte speed = 5;
	public int position;
	public int y;
	public byte index;
	public int[] thresholds;
	public byte[] steps;
	private SpriteAnimation sprite;
	private byte frame;
	public boolean running = false;

	public AnimatedBadge(byte kind, String label)
	{
		this.kind = kind;
		this.label = label;
		frame = (byte)GameUtil.randomRange(0, 2);
		Image img = GameUtil.loadImage("/nguatim.png");
		if (kind != 3)
		{
			img = GameUtil.recolor(img, kind);
		}
		sprite = new SpriteAnimation(img, 34);
	}

	public final void tick()
	{
		if (position != hiddenPosition && running)
		{
			if (index == thresholds.length - 1)
			{
				if (position < hiddenPosition)
				{
					position += steps[index];
					if (position > hiddenPosition)
					{
						position = hiddenPosition;
					}
					if (GameCanvas.frameCounter % 3 == 0)
					{
						frame = (byte)(frame == 2 ? 3 : 2);
					}
				}
				return;
			}
			// Example: threshold 10 and step 4 from 0 go 4, 8, 12, then index moves on.
			if (position < thresholds[index])
			{
				position += steps[index];
				if (position >= thresholds[index])
				{
					index++;
					if (index >= thresholds.length)
					{
						index = (byte)(thresholds.length - 1);
					}
				}
			}
			if (GameCanvas.frameCounter % 3 == 0)
			{
				frame = (byte)(frame == 2 ? 3 : 2);
			}
			return;
		}
		if (GameCanvas.frameCounter % 3 == 0)
		{
			frame = (byte)(frame == 0 ? 1 : 0);
		}
	}

	public final void draw(Graphics g)
	{
		if (sprite == null)
		{
			return;
		}
		sprite.drawFrame(frame, position + 10, y, 0, 40, g);
	}
}
