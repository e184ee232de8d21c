/*
 * Map entity that draws a base icon, an optional overlay icon and a crop sprite frame, all centred
 * on its position, with a minutes:seconds countdown above them. Each tick call takes one second
 * off the countdown, so the caller sets the real-time rate; onAction does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpiritTimer extends MapEntity {

  public SpiritTimer(Image icon, int x, int y, short totalTimer) {
    this.offset = -1;
    this.baseIcon = icon;
    this.x = x;
    this.y = y;
    // totalTimer is split into minutes and seconds, so 125 gives 2:5. Both are bytes, so only
    // minute counts up to 127 keep their value.
    this.minutes = (byte) (totalTimer / 60);
    this.seconds = (byte) (totalTimer % 60);
  }

  public final void onAction() {
  }

  public final void tick() {
    // When seconds reach zero with minutes left, a minute is borrowed. At 0:00 the countdown stays
    // at zero.
    if (this.seconds >= 0) {
      this.seconds--;
      if (this.seconds <= 0) {
        this.seconds = 0;
        if (this.minutes > 0) {
          this.minutes--;
          this.seconds = 60;
        }
      }
    }
  }

  public final void draw(Graphics graphics) {
    if (this.baseIcon != null) {
      // Anchor 3 is HCENTER|VCENTER.
      graphics.drawImage(this.baseIcon, this.x, this.y, 3);
    }
    if (this.icon != null) {
      graphics.drawImage(this.icon, this.x, this.y, 3);
    }
    // An offset of -1 means no crop frame.
    if (this.offset != -1) {
      GameText.cropSprite.drawFrame(this.offset, this.x, this.y, 0, 3, graphics);
    }
    // The text disappears once both parts are zero and is drawn 36 px above the entity's centre.
    if (this.minutes > 0 || this.seconds > 0) {
      TextRenderer.drawText(graphics, new StringBuffer(String.valueOf(this.minutes)).append(":").append(this.seconds).toString(), this.x, (this.y - 24) - 12, 2);
    }
  }

  private byte minutes;
  private byte seconds;
  private Image baseIcon;
  public Image icon;
  public short offset;
}
