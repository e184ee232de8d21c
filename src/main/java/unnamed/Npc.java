/*
 * A wandering map character with a three-frame sprite. It drifts 2 px per update, bounces off a 30
 * px margin, rerolls its heading every 200 ticks and pauses between ticks 300 and 350. paint draws
 * it with its kind icon and a time label, and adds a bobbing marker and its name when it is the
 * InventoryScreen.animalObjects entry at selectedIndex. An id of -1 makes update and paint return
 * early.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class Npc
{
    public static boolean running;
    private byte minutes;
    private short hours;
    private SpriteAnimation sprite;
    private byte kind;
    private short x;
    private short y;
    private int tick;
    private byte frame;
    public byte id;
    private String name;
    private int dx;
    private int dy;
    private int flip;

    public Npc(String name, byte id, byte kind, short time, final Image image)
    {
        this.minutes = 0;
        this.kind = 0;
        this.tick = 0;
        this.frame = 0;
        this.id = -1;
        this.name = "";
        this.flip = 0;
        this.name = name;
        this.id = id;
        this.kind = kind;
        // Splits a minute count into hours and minutes: 135 gives 2 and 15, shown as 2h15, and 125
        // gives 2h5 because minutes are not padded.
        this.hours = (short) (time / 60);
        this.minutes = (byte) (time % 60);
        // The frame height is a third of the image, one per frame that frame cycles through.
        this.sprite = new SpriteAnimation(image,(short) (image.getHeight() / 3));
        this.x = (short)GameUtil.randomRange(40, InventoryScreen.screenWidth - 40);
        this.y = (short)GameUtil.randomRange(40, InventoryScreen.screenHeight - 40);
        // Throughout this class, heading right goes with flip 2 and heading left with flip 0.
        if (GameUtil.randomRange(-3, 4) > 0)
        {
            this.dx = 2;
            this.flip = 2;
        }
        else
        {
            this.dx = -2;
            this.flip = 0;
        }
        if (GameUtil.randomRange(-3, 4) > 0)
        {
            this.dy = 2;
        }
        else
        {
            this.dy = -2;
        }
        // A random start tick spreads the pauses and heading changes of several characters apart.
        this.tick = GameUtil.randomRange(0, 10000);
    }

    public final void update()
    {
        if (this.id == -1)
        {
            return;
        }
        ++this.tick;
        if (this.tick >= 10000)
        {
            this.tick = 0;
        }
        // The animation frame advances every third tick and wraps from 3 back to 0.
        if (this.tick % 3 == 0)
        {
            ++this.frame;
        }
        if (this.frame >= 3)
        {
            this.frame = 0;
        }
        // short pause in the wandering cycle
        if (this.tick >= 300 && this.tick <= 350)
        {
            return;
        }
        this.x += this.dx;
        this.y += this.dy;
        if (this.x < 30)
        {
            this.dx = 2;
            this.flip = 2;
            // Bouncing off a side also picks a new vertical step from randomRange(-1, 2).
            this.dy = GameUtil.randomRange(-1, 2);
        }
        if (this.x > InventoryScreen.screenWidth - 30)
        {
            this.dx = -2;
            this.flip = 0;
            this.dy = GameUtil.randomRange(-1, 2);
        }
        if (this.tick % 200 == 0)
        {
            this.flip = ((GameUtil.randomRange(0, 2) == 0)? 0 : 2);
            if (this.flip == 0)
            {
                this.dx = -2;
            }
            else
            {
                this.dx = 2;
            }
        }
        // Top and bottom bounces use a vertical step of 3 rather than 2.
        if (this.y < 30)
        {
            this.dy = 3;
        }
        if (this.y > InventoryScreen.screenHeight - 30)
        {
            this.dy = -3;
        }
    }

    public final void paint(final Graphics graphics)
    {
        if (this.sprite == null || this.id == -1)
        {
            return;
        }
        this.sprite.drawFrame(this.frame, this.x, this.y, this.flip, 3, graphics);
        UiDraw.drawPulsingIcon(graphics, this.kind, this.x, this.y - 35);
        TextRenderer.drawText(graphics, new StringBuffer().append(this.hours).append("h").append(this.minutes).toString(), this.x, this.y - 28, 2);
        // The range check means a selectedIndex of -1 or past the end draws no marker.
        if (InventoryScreen.selectedIndex >= 0 && InventoryScreen.selectedIndex < InventoryScreen.animalObjects.length)
        {
            if (InventoryScreen.animalObjects[InventoryScreen.selectedIndex] == this)
            {
                // Anchor 33 is HCENTER | BOTTOM, and the marker rises 2 px when frameCounter % 6
                // is 3, 4 or 5, which makes it bob.
                graphics.drawImage(GameText.focusImage1, this.x, this.y - 38 - ((GameCanvas.frameCounter % 6 > 2) ? 2 : 0), 33);
                TextRenderer.drawLabel(graphics, this.name, this.x, this.y + 10, 2);
            }
        }
    }

    static
    {
        Npc.running = false;
    }
}
