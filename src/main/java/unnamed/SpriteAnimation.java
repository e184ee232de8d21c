/*
 * Treats an image as a vertical strip of equal-height frames, each the full image width, and draws
 * either a chosen frame or the next one in a repeating cycle. currentFrame is the only state
 * carried between draw calls.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAnimation
{
	public Image image;

	private short imageHeight;

	public short frameWidth;

	public short frameHeight;

	public byte frameCount;

	private byte currentFrame = 0;

	public SpriteAnimation() {
		 
	}

	public SpriteAnimation(Image image, int frameSize) {
		this.image = image;
		this.imageHeight = (short)image.getHeight();
		this.frameWidth = (short)image.getWidth();
		this.frameHeight = (short)frameSize;
		// Integer division drops any partial strip: a 100-pixel-tall image with frameSize 32 gives
		// 3 frames and the last 4 rows are never drawn.
		this.frameCount = (byte)(this.imageHeight / frameSize);
		this.currentFrame = 0;
	}

	public final void drawFrame(int frameIndex, int x, int y, int transform, int anchor,
			Graphics g) {
		// Indexes outside 0 to frameCount - 1 draw nothing.
		if ((frameIndex >= 0) && (frameIndex < this.frameCount)) { 
			g.drawRegion(this.image, 0, frameIndex * this.frameHeight, this.frameWidth, 
					this.frameHeight, transform, x, y, anchor); 
		}
	}

	public final void draw(int x, int y, int areaWidth, int areaHeight, Graphics g) {
		// Advances before drawing, so the first call shows frame 1 and frame 0 comes after the
		// last: with 3 frames the order is 1, 2, 0, 1.
		this.currentFrame = (byte)(this.currentFrame + 1);
		if (this.currentFrame >= this.frameCount) {
			this.currentFrame = 0;
		}
		// Anchor 3 is HCENTER plus VCENTER, so the frame is centered on x, y with no transform.
		g.drawRegion(this.image, 0, this.currentFrame * this.frameHeight,
				this.frameWidth, this.frameHeight, 0, x, y, 3);
	}
}
