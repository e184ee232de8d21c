/*
 * Models map actors of five kinds (0 to 4) that wander, pause and animate on their own every
 * frame, drawn in one of two passes by kind. tick reads GameCanvas.frameCounter for periodic
 * pauses and uses GameMap.isBlocked to probe 20 pixels ahead before each step; kinds 2 and 3 share
 * updateChase. The fields waitTimer, facing and frameTick change meaning by kind: a negative value
 * counts down a pause or delay, and a non-negative waitTimer is the current step in frameTable.
 * renderBack and renderFront walk GameMap.animals, and isHidden ties visibility to
 * InventoryScreen.flag and kindC.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A world actor drawn in one of two passes depending on its kind.
 * Handles wandering movement and animation per kind.
 */
public final class Tile extends MapEntity {
    // --- Static / Global Data ---
    private static byte probeDistance = 20;

    /** Animation lookup per actor type: [kind][frame index]. */
    private static byte[][] frameTable = {
        {0, 1, 2},
        {0, 1, 2},
        {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2},
        {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2},
        {0, 1, 2, 3, 4, 5, 6, 7}
    };

    /** Shared animations, indexed by kind. */
    public static SpriteAnimation[] sprites;

    // --- Instance State ---
    private boolean active;
    /**
     * Chooses the movement branch in tick, the draw pass, the shadow style, the sprite in sprites
     * and the visibility rule.
     */
    public byte kind;
    /**
     * Pixels moved per step; kind 4 keeps 0 and never moves.
     */
    private byte moveSpeed;
    /**
     * Vertical offset of the shadow under the sprite.
     */
    private byte drawOffsetY;
    /**
     * While negative it counts up to 0 as a pause; otherwise, for kinds 0 to 3, it indexes the
     * current frameTable row.
     */
    private int waitTimer;
    /**
     * -1 moves +x and is drawn mirrored, 0 moves -x, 1 moves -y and 2 moves +y; any negative value
     * selects frame block 0. Kind 4 uses it instead as a negative delay before playing again.
     */
    private int facing;
    private int frameTick;
    private int frameIndex;
    /**
     * Sideways drift added to the axis across the direction of travel on each step.
     */
    private int wobble;

    // --- Constructors ---
    public Tile(byte kind, int x, int y) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        // The starting direction is random, so actors of one kind do not all move the same way.
        this.facing = (byte)GameUtil.randomRange(-1, 3);

        // A kind outside 0 to 4 stays inactive with zero speed and offset.
        switch (kind) {
            case 0:
                this.active = true;
                this.moveSpeed = 2;
                this.drawOffsetY = (byte)GameUtil.randomRange(10, 60);
                break;
            case 1: // faster than kind 0
                this.active = true;
                this.moveSpeed = 4;
                this.drawOffsetY = (byte)GameUtil.randomRange(10, 60);
                break;
            case 2:
            case 3:
                this.active = true;
                this.moveSpeed = 2;
                // Kind 2 sits its shadow 2 pixels below its centre and kind 3 sits it 7 pixels
                // below.
                this.drawOffsetY = (byte)((kind == 2) ? 2 : 7);
                break;
            case 4:
                this.active = true;
                this.drawOffsetY = -1;
                break;
        }
    }

    public Tile(byte kind, byte col, byte row) {
        this.kind = kind;
        // Centres the actor in a 24-pixel cell: column 2, row 1 gives (60, 36). This constructor
        // leaves it inactive, facing 0, with zero speed.
        this.x = col * 24 + 12;
        this.y = row * 24 + 12;
    }

    // --- Update ---
    public final void tick() {
        // Does nothing while hidden or before the shared sprites are loaded.
        if (isHidden() || sprites == null) return;

        // When it leaves the screen an active actor is given a random negative wait, so after
        // returning it stays still until the wait counts up to 0.
        if (GameUtil.isOffscreen(this.x, this.y)) {
            if (this.active) {
                this.waitTimer = GameUtil.randomRange(-200, -50);
                this.active = false;
            }
            return;
        }
        if (!this.active) {
            this.waitTimer++;
            if (this.waitTimer < 0) return;
            this.active = true;
        }

        switch (this.kind) {
            case 0:
                // Every 500 frames a random value is drawn; positive values are clamped to 0, so
                // only some draws start a pause.
                if (main.GameCanvas.frameCounter % 500 == 0) {
                    this.waitTimer = GameUtil.randomRange(-100, 100);
                    if (this.waitTimer > 0) this.waitTimer = 0;
                }
                // During a pause the actor animates in place: frameTick advances every 4th frame
                // and picks a frame from the facing's block of three, e.g. facing 2 at table value
                // 1 gives frame 1 + 6 = 7.
                if (this.waitTimer < 0) {
                    if (main.GameCanvas.frameCounter % 4 == 0) this.frameTick++;
                    if (this.frameTick >= frameTable[this.kind].length) this.frameTick = 0;
                    this.frameIndex = frameTable[this.kind][this.frameTick] + 3 * (this.facing < 0 ? 0 : this.facing);
                    this.waitTimer++;
                    break;
                }
                // While walking, waitTimer steps through the three-frame row every 4th frame and
                // wraps to 0.
                if (main.GameCanvas.frameCounter % 4 == 0) this.waitTimer++;
                if (this.waitTimer >= frameTable[this.kind].length) this.waitTimer = 0;
                this.frameIndex = frameTable[this.kind][this.waitTimer] + 3 * (this.facing < 0 ? 0 : this.facing);

                // A fresh drift is drawn at the start of each three-frame cycle.
                if (this.waitTimer == 0) this.wobble = GameUtil.randomRange(-2, 3);
                // Probes 20 pixels ahead; when blocked, a new random facing replaces the move, and
                // a draw that repeats the blocked direction is changed to a different one.
                switch (this.facing) {
                    case -1:
                        if (GameMap.isBlocked(this.x + probeDistance, this.y)) {
                            this.facing = GameUtil.randomRange(-1, 3);
                            if (this.facing == -1) this.facing = 0;
                        } else { this.x += this.moveSpeed; this.y += this.wobble; }
                        break;
                    case 0:
                        if (GameMap.isBlocked(this.x - probeDistance, this.y)) {
                            this.facing = GameUtil.randomRange(-1, 3);
                            if (this.facing == 0) this.facing = -1;
                        } else { this.x -= this.moveSpeed; this.y += this.wobble; }
                        break;
                    case 1:
                        if (GameMap.isBlocked(this.x, this.y - probeDistance)) {
                            this.facing = GameUtil.randomRange(-1, 3);
                            if (this.facing == 1) this.facing = 2;
                            // Only the upward-blocked case here also starts a short pause.
                            this.waitTimer = GameUtil.randomRange(-30, -5);
                        } else { this.y -= this.moveSpeed; this.x += this.wobble; }
                        break;
                    case 2:
                        if (GameMap.isBlocked(this.x, this.y + probeDistance)) {
                            this.facing = GameUtil.randomRange(-1, 3);
                            if (this.facing == 2) this.facing = 1;
                        } else { this.y += this.moveSpeed; this.x += this.wobble; }
                        break;
                }
                // Counts walking ticks and wraps at 1000, so a random new facing is drawn at ticks
                // 0 and 500.
                this.frameTick++;
                if (this.frameTick >= 1000) this.frameTick = 0;
                if (this.frameTick % 500 == 0) this.facing = GameUtil.randomRange(-1, 3);
                break;

            case 1:
                // Same scheme as kind 0, but with pauses drawn every 400 frames, pause animation
                // every 2nd frame and a wider drift.
                if (main.GameCanvas.frameCounter % 400 == 0) {
                    this.waitTimer = GameUtil.randomRange(-100, 100);
                    if (this.waitTimer > 0) this.waitTimer = 0;
                }
                if (this.waitTimer < 0) {
                    if (main.GameCanvas.frameCounter % 2 == 0) this.frameTick++;
                    if (this.frameTick >= frameTable[this.kind].length) this.frameTick = 0;
                    this.frameIndex = frameTable[this.kind][this.frameTick] + 3 * (this.facing < 0 ? 0 : this.facing);
                    this.waitTimer++;
                    break;
                }
                if (main.GameCanvas.frameCounter % 4 == 0) this.waitTimer++;
                if (this.waitTimer >= frameTable[this.kind].length) this.waitTimer = 0;
                this.frameIndex = frameTable[this.kind][this.waitTimer] + 3 * (this.facing < 0 ? 0 : this.facing);
                if (this.waitTimer == 0) this.wobble = GameUtil.randomRange(-3, 4);
                switch (this.facing) {
                    case -1:
                        if (GameMap.isBlocked(this.x + probeDistance, this.y)) {
                            this.facing = GameUtil.randomRange(-1, 3);
                            if (this.facing == -1) this.facing = 0;
                        } else { this.x += this.moveSpeed; this.y += this.wobble; }
                        break;
                    case 0:
                        if (GameMap.isBlocked(this.x - probeDistance, this.y)) {
                            this.facing = GameUtil.randomRange(-1, 3);
                            if (this.facing == 0) this.facing = -1;
                        } else { this.x -= this.moveSpeed; this.y += this.wobble; }
                        break;
                    case 1:
                        if (GameMap.isBlocked(this.x, this.y - probeDistance)) {
                            this.facing = GameUtil.randomRange(-1, 3);
                            if (this.facing == 1) this.facing = 2;
                            this.waitTimer = GameUtil.randomRange(-30, -5);
                        } else { this.y -= this.moveSpeed; this.x += this.wobble; }
                        break;
                    case 2:
                        if (GameMap.isBlocked(this.x, this.y + probeDistance)) {
                            this.facing = GameUtil.randomRange(-1, 3);
                            if (this.facing == 2) this.facing = 1;
                        } else { this.y += this.moveSpeed; this.x += this.wobble; }
                        break;
                }
                this.frameTick++;
                // Wrapping at 600 still draws a new facing at ticks 0 and 500, so the two turns in
                // each cycle are unevenly spaced.
                if (this.frameTick >= 600) this.frameTick = 0;
                if (this.frameTick % 500 == 0) this.facing = GameUtil.randomRange(-1, 3);
                break;

            case 2:
                this.updateChase();
                break;

            case 3:
                this.updateChase();
                break;

            case 4:
                // A negative facing is a delay: the actor stays inactive and counts up, becoming
                // active when it reaches 0.
                if (this.facing < 0) {
                    this.active = false;
                    this.facing++;
                    if (this.facing >= 0) this.active = true;
                    break;
                }
                // Plays the eight-frame row once, one frame every 3rd game frame, then hides for a
                // new random delay.
                if (main.GameCanvas.frameCounter % 3 == 0) this.frameIndex++;
                if (this.frameIndex >= frameTable[this.kind].length) {
                    this.frameIndex = 0;
                    this.facing = GameUtil.randomRange(-100, -50);
                    this.active = false;
                }
                break;
        }
    }

    // --- Shared updater for kinds 2 and 3 ---
    private void updateChase() {
        // resync every 1000 frames
        if (main.GameCanvas.frameCounter % 1000 == 0) {
            // Every 1000 frames a pause may start; positive draws are clamped to 0 so no pause
            // follows them.
            this.waitTimer = GameUtil.randomRange(-100, 100);
            if (this.waitTimer > 0) this.waitTimer = 0;
        }

        if (this.waitTimer < 0) {
            // While paused the actor shows the first frame of its facing block, e.g. 3 for facing
            // 1.
            this.frameIndex = (this.facing < 0 ? 0 : this.facing) * 3;
            this.waitTimer++;
            return;
        }

        // The row has 12 steps, each held for 2 frames: table value 0 for eight steps, then 1, 1,
        // 2, 2.
        if (main.GameCanvas.frameCounter % 2 == 0) this.waitTimer++;
        if (this.waitTimer >= frameTable[this.kind].length) this.waitTimer = 0;

        this.frameIndex = frameTable[this.kind][this.waitTimer]
            + 3 * (this.facing < 0 ? 0 : this.facing);

        // Move only once the frame is past the first frame of the current facing
        if (this.frameIndex < (this.facing < 0 ? 0 : this.facing) * 3 + 1) return;

        // pick a new sideways drift at step 8
        if (this.waitTimer == 8) this.wobble = GameUtil.randomRange(-2, 3);

        switch (this.facing) {
            case -1:
                // When blocked, kinds 2 and 3 always take a new facing and a short pause, in every
                // direction.
                if (GameMap.isBlocked(this.x + probeDistance, this.y)) {
                    this.facing = GameUtil.randomRange(-1, 3);
                    if (this.facing == -1) this.facing = 0;
                    this.waitTimer = GameUtil.randomRange(-30, -5);
                    return;
                }
                this.x += this.moveSpeed; this.y += this.wobble;
                break;

            case 0:
                if (GameMap.isBlocked(this.x - probeDistance, this.y)) {
                    this.facing = GameUtil.randomRange(-1, 3);
                    if (this.facing == 0) this.facing = -1;
                    this.waitTimer = GameUtil.randomRange(-30, -5);
                } else { this.x -= this.moveSpeed; this.y += this.wobble; }
                return;

            case 1:
                if (GameMap.isBlocked(this.x, this.y - probeDistance)) {
                    this.facing = GameUtil.randomRange(-1, 3);
                    if (this.facing == 1) this.facing = 2;
                    this.waitTimer = GameUtil.randomRange(-30, -5);
                } else { this.y -= this.moveSpeed; this.x += this.wobble; }
                return;

            case 2:
                if (GameMap.isBlocked(this.x, this.y + probeDistance)) {
                    this.facing = GameUtil.randomRange(-1, 3);
                    if (this.facing == 2) this.facing = 1;
                    this.waitTimer = GameUtil.randomRange(-30, -5);
                } else { this.y += this.moveSpeed; this.x += this.wobble; }
                return;
        }
    }

    // --- Rendering entry points ---
    public static void renderBack(Graphics g) {
        // Kinds 0 and 1 are drawn in this pass, which runs before renderFront so later pictures
        // can cover them.
        if (GameMap.animals == null) return;
        final int n = GameMap.animals.length;
        for (byte i = 0; i < n; i++) {
            Tile t = GameMap.animals[i];
            if (t.kind != 2 && t.kind != 4 && t.kind != 3) t.draw(g); // only kinds 0 and 1
        }
    }

    /**
     * Kinds 2, 3 and 4 are drawn in this pass, over whatever renderBack drew.
     */
    public static void renderFront(Graphics g) {
        if (GameMap.animals == null) return;
        final int n = GameMap.animals.length;
        for (byte i = 0; i < n; i++) {
            Tile t = GameMap.animals[i]; // all kinds except 0 and 1
            if (t.kind != 0 && t.kind != 1) t.draw(g);
        }
    }

    public final void draw(Graphics g) {
        // Skips actors that are offscreen, hidden or inactive, or whose sprites are not loaded.
        if (GameUtil.isOffscreen(this.x, this.y) || isHidden()) return;
        if (!this.active || sprites == null) return;

        // Shadow for every kind except 4
        if (!InventoryScreen.hasMenu && this.kind != 4) {
            if (this.kind == 3) {
                g.drawImage(GameText.eggShadow, this.x, this.y + this.drawOffsetY, 3);
            } else {
                // small sideways offset based on facing
                g.drawImage(GameText.eggShadow, this.x + (this.facing == -1 ? -1 : 2),
                    this.y + this.drawOffsetY, 3);
            }
        }

        // Mirror sprite when facing is -1
        sprites[this.kind].drawFrame(
            this.frameIndex,
            this.x,
            this.y,
            (this.facing == -1 ? 2 : 0),
            Graphics.HCENTER | Graphics.VCENTER,
            g
        );
    }

    /**
     * These actors do nothing when acted on.
     */
    public final void onAction() { }

    // --- Visibility gating ---
    private boolean isHidden() {
        // A flag of 0 hides every kind; otherwise kind 4 is always shown and each other kind is
        // shown only for its listed kindC values, e.g. kind 1 with kindC 2 is visible but with
        // kindC 3 it is hidden. Kinds outside 0 to 4 are always hidden.
        if(InventoryScreen.flag == 0) {
            return true;
        }
        switch (this.kind) {
            case 0:
                if (InventoryScreen.kindC == 0) return false;
                break;
            case 1:
                if (InventoryScreen.kindC == 2 || InventoryScreen.kindC == 1) return false;
                break;
            case 2:
                if (InventoryScreen.kindC == 3 || InventoryScreen.kindC == 0) return false;
                break;
            case 3:
                if (InventoryScreen.kindC == 0) return false;
                break;
            case 4:
                return false;
        }
        return true;
    }
}
