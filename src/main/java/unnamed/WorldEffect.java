/*
 * Animated map effects kept in two static lists. effects holds particles of types 2, 4 and 6 that
 * spawnWave scatters around the player; pendingEffects holds short-lived types 3 and 7 that those
 * particles spawn while moving. updateAll, paintBack and paintFront are called each frame, and all
 * three do nothing while InventoryScreen.hasMenu is set. spawnWave stores its kind in
 * InventoryScreen.flag; markExpired flags the matching particles, each removes itself on its next
 * update, and flag becomes 2 once effects is empty.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class WorldEffect
{
    public static void updateAll()
    {
        if (InventoryScreen.hasMenu)
            return;
        // The size is re-read on every pass. When an element removes itself during update, the
        // next one shifts into its index and waits until the next frame.
        for (short index = 0; index < effects.size(); index++)
            ((WorldEffect) effects.elementAt(index)).update();

        for (short index = 0; index < pendingEffects.size(); index++)
            ((WorldEffect) pendingEffects.elementAt(index)).update();
    }

    public static void paintFront(Graphics target)
    {
        if (InventoryScreen.hasMenu)
            return;
        // paintFront draws only pendingEffects and paintBack only effects, so the caller's order
        // decides which layer is on top.
        for (short index = 0; index < pendingEffects.size(); index++)
            ((WorldEffect) pendingEffects.elementAt(index)).paint(target);
    }

    public static void paintBack(Graphics target)
    {
        if (InventoryScreen.hasMenu)
            return;
        for (short index = 0; index < effects.size(); index++)
            ((WorldEffect) effects.elementAt(index)).paint(target);
    }

    public WorldEffect(byte type, int x, int y)
    {
        this.type = type;
        this.x = x;
        this.y = y;
        // The type selects the sprite. Type 0 and unlisted types keep a null sprite, so paint
        // skips them and update does nothing for them.
        switch (type)
        {
            case 0: // '\0'
                break;

            case 1: // '\001'
                sprite = GameText.plowSprite;
                break;

            case 2: // '\002'
                sprite = GameText.rainSprite;
                break;

            case 3: // '\003'
                sprite = GameText.sunnySprite;
                break;

            case 4: // '\004'
                sprite = GameText.snowSprite;
                break;

            case 6: // '\006'
                sprite = GameText.shadowSprite;
                break;

            case 7: // '\007'
                sprite = GameText.shadowSprite1;
                break;
        }
    }

    public final void update()
    {
        switch (type)
        {
            case 0: // '\0'
                break;

            case 1: // '\001'
                if (GameUtil.isOffscreen(x, y))
                    return;
                // Type 1 animates only while on screen. direction counts 0 to 126 and wraps, and
                // the frame advances on every third count, looping through the sprite's frames.
                direction++;
                if (direction >= 127)
                    direction = 0;
                if (direction % 3 == 0)
                    subFrame++;
                if (subFrame >= sprite.frameCount)
                    subFrame = 0;
                break;

            case 2: // '\002'
                // An expired particle removes itself, and the last one to leave sets flag to 2.
                if (expired)
                {
                    effects.removeElement(this);
                    if (effects.size() == 0)
                        InventoryScreen.flag = 2;
                    break;
                }
                // Advances a frame every other global frame and moves 1 pixel left and 3 down per
                // update.
                if (GameCanvas.frameCounter % 2 == 0)
                    subFrame++;
                if (subFrame >= sprite.frameCount)
                    subFrame = 0;
                x--;
                y += 3;
                // Once the particle is below lastRow*24, every update tries to add a type 3 at a
                // random spot. x is drawn between boardLeft*24-100 and boardTop*24+100, and y
                // between firstRow*24-100 and lastRow*24+100. The spot is used only if the tile
                // one row above it is not -1.
                if (y >= InventoryScreen.lastRow * 24)
                {
                    int spawnX = GameUtil.randomRange(InventoryScreen.boardLeft * 24 - 100, InventoryScreen.boardTop * 24 + 100);
                    int spawnY = GameUtil.randomRange(InventoryScreen.firstRow * 24 - 100, InventoryScreen.lastRow * 24 + 100);
                    if (GameMap.getTile(spawnX, spawnY - 24) != -1)
                        pendingEffects.addElement(new WorldEffect((byte) 3, spawnX, spawnY));
                }
                // Particles that leave the view jump to a random point inside the board range, so
                // a wave keeps its particle count until it expires.
                if (GameUtil.isOffscreen(x, y))
                {
                    x = GameUtil.randomRange(InventoryScreen.boardLeft * 24, InventoryScreen.boardTop * 24);
                    y = GameUtil.randomRange(InventoryScreen.firstRow * 24, InventoryScreen.lastRow * 24);
                }
                break;

            case 4: // '\004'
                if (expired)
                {
                    effects.removeElement(this);
                    if (effects.size() == 0)
                        InventoryScreen.flag = 2;
                    break;
                }
                // Type 4 always shows frame 0 and drifts by random steps, 1 to 3 down and 0 to 2
                // left, as drawn by randomRange.
                subFrame = 0;
                y += GameUtil.randomRange(1, 3);
                x -= GameUtil.randomRange(0, 2);
                if (GameUtil.isOffscreen(x, y))
                {
                    x = GameUtil.randomRange(InventoryScreen.boardLeft * 24, InventoryScreen.boardTop * 24);
                    y = GameUtil.randomRange(InventoryScreen.firstRow * 24, InventoryScreen.lastRow * 24);
                }
                break;

            case 3: // '\003'
                // Type 3 removes itself when off screen or after passing its last frame, so it
                // plays once.
                if (GameUtil.isOffscreen(x, y))
                    pendingEffects.removeElement(this);
                if (GameCanvas.frameCounter % 2 == 0)
                    subFrame++;
                if (subFrame >= sprite.frameCount)
                    pendingEffects.removeElement(this);
                break;

            case 6: // '\006'
                if (expired)
                {
                    effects.removeElement(this);
                    if (effects.size() == 0)
                        InventoryScreen.flag = 2;
                    break;
                }
                // The frame advances every 5 global frames. Every 150 frames each type 6 particle
                // adds one type 7; a width of 240 gives 24 particles and so 24 new type 7 entries.
                if (GameCanvas.frameCounter % 5 == 0)
                    subFrame++;
                if (subFrame >= sprite.frameCount)
                    subFrame = 0;
                y += GameUtil.randomRange(1, 3);
                x -= GameUtil.randomRange(0, 2);
                if (GameCanvas.frameCounter % 150 == 0)
                {
                    int castX = GameUtil.randomRange(InventoryScreen.boardLeft * 24 - 100, InventoryScreen.boardTop * 24 + 100);
                    int castY = GameUtil.randomRange(InventoryScreen.firstRow * 24 - 100, InventoryScreen.lastRow * 24 + 100);
                    pendingEffects.addElement(new WorldEffect((byte) 7, castX, castY));
                }
                if (GameUtil.isOffscreen(x, y))
                {
                    x = GameUtil.randomRange(InventoryScreen.boardLeft * 24, InventoryScreen.boardTop * 24);
                    y = GameUtil.randomRange(InventoryScreen.firstRow * 24, InventoryScreen.lastRow * 24);
                }
                break;

            case 7: // '\007'
                // Type 7 drifts like type 6 and loops its frames every 40 global frames, and
                // removes itself once off screen.
                if (GameUtil.isOffscreen(x, y))
                    pendingEffects.removeElement(this);
                if (GameCanvas.frameCounter % 40 == 0)
                    subFrame++;
                if (subFrame >= sprite.frameCount)
                    subFrame = 0;
                y += GameUtil.randomRange(1, 3);
                x -= GameUtil.randomRange(0, 2);
                break;
        }
    }

    public final void paint(Graphics target)
    {
        // Nothing is drawn without a sprite or when off screen.
        if (sprite == null)
            return;
        if (GameUtil.isOffscreen(x, y))
            return;
        // Types 2, 3 and 4 are still updated but not drawn when GameMap.level is one of the eight
        // listed values.
        if ((type == 4 || type == 3 || type == 2) && (GameMap.level == 4 || GameMap.level == 5 || GameMap.level == 6 || GameMap.level == 8 || GameMap.level == 9 || GameMap.level == 12 || GameMap.level == 13 || GameMap.level == 15))
        {
            return;
        } else
        {
            sprite.drawFrame(subFrame, x, y, 0, 3, target);
            return;
        }
    }

    public static void spawnWave(byte type)
    {
        // The kind is recorded before the menu check, so markExpired can target it even if nothing
        // was spawned.
        InventoryScreen.flag = type;
        if (InventoryScreen.hasMenu)
            return;
        switch (type)
        {
            case 0: // '\0'
                // A wave of kind 0 makes screenWidth/10 type 2 particles; a width of 240 gives 24.
                // Positions fall within centerX horizontally and centerY2 vertically of the
                // player. Repeated calls add to the particles already present.
                int rainCount = InventoryScreen.screenWidth / 10;
                for (int index = 0; index < rainCount; index++)
                {
                    int rainX = GameUtil.randomRange(PlayerAvatar.getInstance().x - InventoryScreen.centerX, PlayerAvatar.getInstance().x + InventoryScreen.centerX);
                    int rainY = GameUtil.randomRange(PlayerAvatar.getInstance().y - InventoryScreen.centerY2, PlayerAvatar.getInstance().y + InventoryScreen.centerY2);
                    effects.addElement(new WorldEffect((byte) 2, rainX, rainY));
                }

                break;

            case 1: // '\001'
                // Kind 1 makes twice as many, screenWidth/5 type 4 particles: 48 for a width of
                // 240.
                int snowCount = InventoryScreen.screenWidth / 5;
                for (int index = 0; index < snowCount; index++)
                {
                    int snowX = GameUtil.randomRange(PlayerAvatar.getInstance().x - InventoryScreen.centerX, PlayerAvatar.getInstance().x + InventoryScreen.centerX);
                    int snowY = GameUtil.randomRange(PlayerAvatar.getInstance().y - InventoryScreen.centerY2, PlayerAvatar.getInstance().y + InventoryScreen.centerY2);
                    effects.addElement(new WorldEffect((byte) 4, snowX, snowY));
                }

                break;

            case 3: // '\003'
                // Kind 3 makes screenWidth/10 type 6 particles; any other kind adds nothing.
                int shadowCount = InventoryScreen.screenWidth / 10;
                for (int index = 0; index < shadowCount; index++)
                {
                    int shadowX = GameUtil.randomRange(PlayerAvatar.getInstance().x - InventoryScreen.centerX, PlayerAvatar.getInstance().x + InventoryScreen.centerX);
                    int shadowY = GameUtil.randomRange(PlayerAvatar.getInstance().y - InventoryScreen.centerY2, PlayerAvatar.getInstance().y + InventoryScreen.centerY2);
                    effects.addElement(new WorldEffect((byte) 6, shadowX, shadowY));
                }

                break;
        }
    }

    public static void markExpired()
    {
        int targetType = 0;
        // Maps the stored kind to its particle type with the same pairs spawnWave uses. For any
        // other flag the target stays 0, a type spawnWave never creates.
        switch (InventoryScreen.flag)
        {
            case 0: // '\0'
                targetType = 2;
                break;

            case 1: // '\001'
                targetType = 4;
                break;

            case 3: // '\003'
                targetType = 6;
                break;
        }
        // Particles are only flagged here; each one leaves the list on its own next update.
        for (int index = 0; index < effects.size(); index++)
            if (((WorldEffect) effects.elementAt(index)).type == targetType)
                ((WorldEffect) effects.elementAt(index)).expired = true;
    }

    private int x;
    private int y;
    private byte type;
    /**
     * Current sprite frame, wrapped or ended per type in update.
     */
    private byte subFrame;
    /**
     * Tick counter used only by type 1.
     */
    private byte direction;
    private SpriteAnimation sprite;
    /**
     * Set by markExpired; makes types 2, 4 and 6 remove themselves.
     */
    private boolean expired;
    /**
     * Particles created by spawnWave, drawn by paintBack.
     */
    private static Vector effects;
    /**
     * Secondary effects (types 3 and 7) spawned by particles, drawn by paintFront.
     */
    private static Vector pendingEffects;

    static
    {
        effects = new Vector();
        pendingEffects = new Vector();
    }
}
