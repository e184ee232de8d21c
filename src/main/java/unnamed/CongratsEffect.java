/*
 * Animates two effects kept in InventoryScreen.allChoices. The no-argument constructor makes a
 * rocket that flies to a random point, bursts into 30 sparks and can relaunch, and the byte
 * constructor makes four item images rising with a banner image under each. The static image links
 * them: the rising effect loads it and clears it once every item has left the top. A rocket whose
 * burst ends while it is null removes itself instead of relaunching.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CongratsEffect
{
    /**
     * In rocket mode 0 means flying; from the arrival on, it counts burst updates up to 10.
     */
    private byte phase;
    private int x;
    private int y;
    private int targetX;
    private int targetY;
    private int[] palette;
    /**
     * Trail positions while a rocket flies, spark positions during its burst, and item positions
     * in rising mode.
     */
    private int[] trailX;
    private int[] trailY;
    /**
     * Spark positions before the last step, painted as smaller fading dots.
     */
    private int[] prevX;
    private int[] prevY;
    /**
     * Item image indices in rising mode; in rocket mode they are resized to 30 at the burst only
     * so paint can loop over the sparks.
     */
    private int[] itemIds;
    /**
     * Vertical step per item in rising mode; always negative, so items move up.
     */
    private int[] speeds;
    private int color;
    /**
     * Banner drawn under the rising items; while it is non-null, finished rockets relaunch.
     */
    private static Image image;
    // 0 = rocket that bursts into sparks, 1 = rising items with the banner image
    private byte mode;

    public CongratsEffect()
    {
        this.phase = 0;
        // Sixteen RGB colours that rockets and sparks draw from.
        this.palette = new int[] {16711680, 255, 32768, 65535, 16776960, 16777215, 14524637, 16444375, 8388564, 9055202, 8388352, 16753920, 16716947, 16766720, 11403055, 10145074};
        this.trailX = new int[4];
        this.trailY = new int[4];
        this.mode = 0;
        this.phase = 0;
        // Starts within 20 px of the bottom edge and aims at a point at least 30 px in from the
        // sides, vertically between InventoryScreen.maxScroll and centerY.
        this.x = GameUtil.randomRange(0, InventoryScreen.screenWidth);
        this.y = GameUtil.randomRange(InventoryScreen.screenHeight - 20, InventoryScreen.screenHeight + 20);
        this.targetX = GameUtil.randomRange(30, InventoryScreen.screenWidth - 30);
        this.targetY = GameUtil.randomRange(InventoryScreen.maxScroll, InventoryScreen.centerY);
        this.trailX = new int[4];
        this.trailY = new int[4];
        // -1 means every spark picks a random palette colour while painting
        this.color = GameUtil.randomRange(0, this.palette.length + 12);
        if (this.color < this.palette.length)
        {
            this.color = this.palette[this.color];
        }
        else
        {
            this.color = -1;
        }
    }

    public CongratsEffect(final byte phase)
    {
        this.phase = 0;
        this.palette = new int[] {16711680, 255, 32768, 65535, 16776960, 16777215, 14524637, 16444375, 8388564, 9055202, 8388352, 16753920, 16716947, 16766720, 11403055, 10145074};
        this.trailX = new int[4];
        this.trailY = new int[4];
        this.mode = 1;
        this.trailX = new int[4];
        this.trailY = new int[4];
        this.itemIds = new int[4];
        this.speeds = new int[4];
        this.prevX = new int[4];
        // Item images are read from the archive only into empty Decoration.images slots, so later
        // effects reuse them.
        final DataFile dataArchive = new DataFile("/data/item.an");
        for (byte b = 0; b < this.trailX.length; ++b)
        {
            this.trailX[b] = GameUtil.randomRange(10, InventoryScreen.screenWidth - 10);
            // Items start up to 40 px below the bottom edge so they rise into view.
            this.trailY[b] = GameUtil.randomRange(InventoryScreen.screenHeight, InventoryScreen.screenHeight + 40);
            this.itemIds[b] = GameUtil.randomRange(39, 44);
            if (Decoration.images[this.itemIds[b]] == null)
            {
                Decoration.images[this.itemIds[b]] = dataArchive.getImage(new StringBuffer().append(this.itemIds[b]).toString());
            }
            this.speeds[b] = GameUtil.randomRange(-6, -3);
        }
        // Loading the banner here keeps running rockets relaunching until this effect clears it.
        CongratsEffect.image = GameText.dataArchive.getImage("chucmung");
    }

    public final void update()
    {
        switch (this.mode)
        {
            case 0:
            {
                // Arrival means within 10 px on both axes. The trail is then replaced by 30 sparks
                // that all start at the target, and prevY is allocated here because only the burst
                // uses it.
                if (this.phase == 0 && GameUtil.abs(this.targetX - this.x) < 10 && GameUtil.abs(this.targetY - this.y) < 10)
                {
                    this.trailX = new int[30];
                    this.trailY = new int[30];
                    this.itemIds = new int[30];
                    this.speeds = new int[30];
                    this.prevX = new int[30];
                    this.prevY = new int[30];
                    for (byte b = 0; b < this.trailX.length; ++b)
                    {
                        this.trailX[b] = this.targetX;
                        this.trailY[b] = this.targetY;
                    }
                    this.phase = 1;
                }
                if (this.phase == 0)
                {
                    // Shifts the trail back one slot with the newest position in slot 0. A slot
                    // copies its predecessor only once that has a non-zero x, so fresh zeroed
                    // slots fill in one at a time.
                    for (int i = this.trailX.length - 1; i >= 0; --i)
                    {
                        if (i == 0)
                        {
                            this.trailX[i] = this.x;
                            this.trailY[i] = this.y;
                        }
                        else if (this.trailX[i - 1] != 0)
                        {
                            this.trailX[i] = this.trailX[i - 1];
                            this.trailY[i] = this.trailY[i - 1];
                        }
                    }
                    // Steps 10 units toward the target, and the angle for y is recomputed after x
                    // has already moved.
                    this.x += GameUtil.cosScaled(GameUtil.angleOf(this.targetX - this.x, this.targetY - this.y), 10);
                    this.y += GameUtil.sinScaled(GameUtil.angleOf(this.targetX - this.x, this.targetY - this.y), 10);
                    return;
                }
                // The arrival update counts as well, so phase goes from 1 to 2 there and reaches
                // 10 after nine burst updates.
                ++this.phase;
                if (this.phase == 10)
                {
                    // While a rising effect holds the banner, the rocket restarts from the bottom
                    // with a fresh 4-slot trail and a palette colour, never -1. Otherwise it
                    // leaves allChoices.
                    if (CongratsEffect.image != null)
                    {
                        final CongratsEffect congratsEffect = this;
                        congratsEffect.phase = 0;
                        congratsEffect.x = GameUtil.randomRange(0, InventoryScreen.screenWidth);
                        congratsEffect.y = GameUtil.randomRange(InventoryScreen.screenHeight - 10, InventoryScreen.screenHeight + 10);
                        congratsEffect.targetX = GameUtil.randomRange(30, InventoryScreen.screenWidth - 30);
                        congratsEffect.targetY = GameUtil.randomRange(InventoryScreen.maxScroll, InventoryScreen.centerY);
                        congratsEffect.trailX = new int[4];
                        congratsEffect.trailY = new int[4];
                        congratsEffect.color = congratsEffect.palette[GameUtil.randomRange(0, congratsEffect.palette.length)];
                    }
                    else
                    {
                        InventoryScreen.allChoices.removeElement(this);
                    }
                }
                // Saves each spark's old position for the fading dot, then moves it 7 units along
                // its own angle; the angles run 12 apart from 12 to 360.
                for (byte b = 0; b < this.trailX.length; ++b)
                {
                    this.prevX[b] = this.trailX[b];
                    this.prevY[b] = this.trailY[b];
                    this.trailX[b] += GameUtil.cosScaled((b + 1) * 12, 7);
                    this.trailY[b] += GameUtil.sinScaled((b + 1) * 12, 7);
                }
                return;
            }
            case 1:
            {
                int n = 0;
                for (int i = 0; i < this.trailY.length; ++i)
                {
                    // An item counts as gone once it is above y = -40.
                    this.trailY[i] += this.speeds[i];
                    if (this.trailY[i] < -40)
                    {
                        ++n;
                    }
                }
                // every item has left the screen
                if (n == this.trailY.length)
                {
                    InventoryScreen.allChoices.removeElement(this);
                    // Clearing the banner makes every rocket remove itself at the end of its next
                    // burst.
                    CongratsEffect.image = null;
                }
                break;
            }
            default:
            {
                break;
            }
        }
    }

    public final void paint(final Graphics graphics)
    {
        switch (this.mode)
        {
            case 0:
            {
                // While flying, the rocket draws a 10 px head plus trail dots sized by n = 4 - b,
                // which gives 8, 6, 4 and 2 px for slots 0 to 3.
                if (this.phase == 0)
                {
                    graphics.setColor(this.color);
                    graphics.fillRoundRect(this.x - 5, this.y - 5, 10, 10, 10, 10);
                    for (byte b = 0; b < this.trailX.length; ++b)
                    {
                        final int n = 4 - b;
                        graphics.setColor(this.color);
                        graphics.fillRoundRect(this.trailX[b] - n, this.trailY[b] - 2, n << 1, n << 1, 10, 10);
                    }
                    return;
                }
                // Each spark in the burst is a 4 px dot at its position and a 2 px dot at its
                // previous one. With colour -1, every spark takes a random palette entry on each
                // paint.
                for (byte b = 0; b < this.itemIds.length; ++b)
                {
                    if (this.color == -1)
                    {
                        graphics.setColor(this.palette[GameUtil.randomRange(0, this.palette.length)]);
                    }
                    else
                    {
                        graphics.setColor(this.color);
                    }
                    graphics.fillRoundRect(this.trailX[b] - 2, this.trailY[b] - 2, 4, 4, 5, 5);
                    graphics.fillRoundRect(this.prevX[b] - 1, this.prevY[b] - 1, 2, 2, 3, 3);
                }
                return;
            }
            case 1:
            {
                for (byte b = 0; b < this.trailX.length; ++b)
                {
                    // Anchor 17 is HCENTER | TOP, so each item is centred on its x, with the
                    // banner 50 px below it.
                    graphics.drawImage(Decoration.images[this.itemIds[b]], this.trailX[b], this.trailY[b], 17);
                    graphics.drawImage(CongratsEffect.image, this.trailX[b], this.trailY[b] + 50, 17);
                }
                break;
            }
            default:
            {
                break;
            }
        }
    }

    static
    {
        CongratsEffect.image = null;
    }
}
