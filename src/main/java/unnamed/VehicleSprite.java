/*
 * Map entity for a vehicle that drives a fixed four-point route on map level 0. setState puts it
 * at the first stop in state 1, and tick then moves it 4 pixels per frame toward each stop in turn
 * until it passes the last one and is parked off-map at -1000. tickDelay counts timer down and
 * then restarts the vehicle at the last stop in state 2, and tick runs the route backwards until
 * it reaches state 0. draw chooses body images and wheel offsets by wheelType and direction, with
 * a one-pixel bounce on side views while moving. The images are static, so a loadImages call on
 * any instance changes them for all instances.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public final class VehicleSprite extends MapEntity {
    /**
     * Image set chosen by loadImages. draw switches on it, and a value outside 0 to 5 draws
     * nothing.
     */
    private byte wheelType = 0;
    /**
     * 0 leaves the vehicle untouched by tick, 1 drives forward through stops, and 2 drives
     * backward.
     */
    public int state;
    /**
     * Index into stops of the current target. At the ends of a run, tick moves it to stops.length
     * or to -1.
     */
    private int stopIndex;
    /**
     * Facing read by draw: -1 after moving toward larger x, 0 toward smaller x, 1 toward smaller
     * y, and 2 toward larger y.
     */
    private int direction = 2;
    /**
     * Route waypoints as {x, y}. Each consecutive pair shares one coordinate, so every leg is a
     * straight horizontal or vertical run.
     */
    private int[][] stops = (new int[][] {
        {
            264, 336
        }, {
            324, 336
        }, {
            324, 792
        }, {
            696, 792
        }
    });
    /**
     * Frames left before tickDelay restarts the vehicle backwards; it only counts down while
     * positive.
     */
    public int timer = 0;
    private static Image wheelImage;
    private static Image downImage;
    private static Image upImage;
    private static Image rightImage;
    /**
     * Extra animation sheet drawn by types 0, 1, 2 and 5. Types 3 and 4 do not reload it and leave
     * whatever an earlier call set.
     */
    private static SpriteAnimation spokes;

    /**
     * The arguments are not read. The vehicle starts at the first stop, in state 0, facing 2, with
     * image set 0.
     */
    public VehicleSprite(int posX, int posY, int kind) {
        this.x = 264;
        this.y = 336;
        this.state = 0;
        this.direction = 2;
        this.loadImages((byte) 0);
    }

    /**
     * Loads the three body images whose file names include type, then loads the wheel image and,
     * for some types, the extra animation.
     */
    public final void loadImages(byte type) {
        this.wheelType = type;
        downImage = GameUtil.loadImage((new StringBuffer("/xe_down")).append(type).append(".png").toString());
        rightImage = GameUtil.loadImage((new StringBuffer("/xe_right")).append(type).append(".png").toString());
        upImage = GameUtil.loadImage((new StringBuffer("/xe_up")).append(type).append(".png").toString());
        switch(type) {
        case 0:
        case 2:
            wheelImage = GameUtil.loadImage("/banhxe.png");
            spokes = new SpriteAnimation(GameUtil.loadImage("/thunghang.png"), 20);
            break;

        case 1:
            wheelImage = GameUtil.loadImage("/banhxe1.png");
            spokes = new SpriteAnimation(GameUtil.loadImage("/banhxe.png"), 7);
            break;

        case 4:
            wheelImage = GameUtil.loadImage("/banhxe.png");
            break;

        case 5:
            wheelImage = GameUtil.loadImage("/banhxe1.png");
            spokes = new SpriteAnimation(GameUtil.loadImage("/banhxe3.png"), 13);
            break;

        case 3:
            wheelImage = GameUtil.loadImage("/banhxe3.png");
            break;
        }
    }

    /**
     * The argument is not read. The vehicle is set to state 1, stopIndex becomes 0, and it jumps
     * to the first stop, from where tick drives it forward.
     */
    public final void setState(int newState) {
        this.state = 1;
        if(this.state == 1) {
            this.stopIndex = 0;
        }
        if(this.state == 2) {
        	this.stopIndex = this.stops.length - 1;
        }
        this.x = this.stops[this.stopIndex][0];
        this.y = this.stops[this.stopIndex][1];
    }

    public final void onAction() {
    }

    /**
     * Only on level 0. When timer counts down from a positive value to 0, the vehicle jumps to the
     * last stop {696, 792} in state 2 to begin the return run.
     */
    public final void tickDelay() {
        if(GameMap.level == 0 && this.timer > 0) {
            --this.timer;
            if(this.timer <= 0) {
                this.stopIndex = this.stops.length - 1;
                this.x = this.stops[this.stopIndex][0];
                this.y = this.stops[this.stopIndex][1];
                this.state = 2;
            }

        }
    }

    /**
     * Each frame on level 0, a moving vehicle either advances its stop index, if it already stands
     * on the current stop, or steps toward that stop. Reaching a stop and advancing the index
     * happen on separate frames, so the vehicle stands still for one frame at each stop.
     */
    public final void tick() {
        if(GameMap.level != 0) {
            return;
        }
        // An x of -1000 marks a vehicle parked after a forward run; it stays there until tickDelay
        // or setState places it again.
        if(this.state != 0 && this.x != -1000) {
            if(this.x == this.stops[this.stopIndex][0] && this.y == this.stops[this.stopIndex][1]) {
                // On a forward run the index reaches stops.length after the last stop. The move to
                // -1000 makes the guard above skip every later frame, so stops is never indexed
                // out of range.
                if(this.state == 1 && this.stopIndex < this.stops.length) {
                    ++this.stopIndex;
                    if(this.stopIndex == this.stops.length) {
                        this.x = -1000;
                        this.y = -1000;
                    }
                }
                // On a backward run, passing index 0 gives -1, which ends the run in state 0
                // facing 2; state 0 then keeps tick from reading stops[-1].
                if(this.state == 2 && this.stopIndex >= 0) {
                    --this.stopIndex;
                    if(this.stopIndex == -1) {
                        this.state = 0;
                        this.direction = 2;
                    }
                }

            } else {
                // Each axis steps by 4 and clamps to the target, so a step never overshoots a
                // stop. Example: from {264, 336} to {324, 336}, x goes 268, 272 and so on up to
                // 324 in 15 frames. Since each leg changes one axis only, one of the four checks
                // acts per frame and sets direction.
                if(this.x < this.stops[this.stopIndex][0]) {
                    this.x += 4;
                    if(this.x > this.stops[this.stopIndex][0]) {
                        this.x = this.stops[this.stopIndex][0];
                    }
                    this.direction = -1;
                }
                if(this.x > this.stops[this.stopIndex][0]) {
                    this.x -= 4;
                    if(this.x < this.stops[this.stopIndex][0]) {
                        this.x = this.stops[this.stopIndex][0];
                    }
                    this.direction = 0;
                }
                if(this.y < this.stops[this.stopIndex][1]) {
                    this.y += 4;
                    if(this.y > this.stops[this.stopIndex][1]) {
                        this.y = this.stops[this.stopIndex][1];
                    }
                    this.direction = 2;
                }
                if(this.y > this.stops[this.stopIndex][1]) {
                    this.y -= 4;
                    if(this.y < this.stops[this.stopIndex][1]) {
                        this.y = this.stops[this.stopIndex][1];
                    }
                    this.direction = 1;
                }

            }
        }
    }

    /**
     * Returns early when GameUtil.isOffscreen reports the position, which includes the parked
     * -1000 position.
     */
    public final void draw(Graphics g) {
        if(GameUtil.isOffscreen(this.x, this.y))
            return;
        // Body images use anchor 3, which is HCENTER|VCENTER in MIDP Graphics, so x, y is the
        // body's centre. Wheels use anchor 0, which is treated as TOP|LEFT.
        switch(this.wheelType) {
        case 0:
        case 2:
            switch(this.direction) {
            case -1: 
                int rightBounce = 0;
                if(this.state == 1 || this.state == 2) {
                    // The bounce alternates every 5 frames: frameCounter % 10 from 0 to 4 gives 0,
                    // and from 5 to 9 gives 1. In state 0 it stays 0.
                    rightBounce = GameCanvas.frameCounter % 10 <= 4 ? 0 : 1;
                }
                g.drawImage(wheelImage, this.x - 25, this.y + 14, 0);
                g.drawImage(wheelImage, this.x - 14, this.y + 14, 0);
                g.drawImage(wheelImage, this.x + 15, this.y + 14, 0);
                g.drawImage(rightImage, this.x, this.y + rightBounce, 3);
                // For types 0 and 2, the extra frame is drawn on forward runs only.
                if(this.state == 1)
                    spokes.drawFrame(2, this.x - 5, (this.y - 2) + rightBounce, 0, 24, g);
                break;

            case 0: 
                int leftBounce = 0;
                if(this.state == 1 || this.state == 2) {
                    leftBounce = GameCanvas.frameCounter % 10 <= 4 ? 0 : 1;
                }
                g.drawImage(wheelImage, this.x - 25, this.y + 14, 0);
                g.drawImage(wheelImage, this.x + 3, this.y + 14, 0);
                g.drawImage(wheelImage, this.x + 15, this.y + 14, 0);
                // Transform 2 is TRANS_MIRROR, so the side view facing smaller x is the
                // right-facing image flipped horizontally.
                g.drawRegion(rightImage, 0, 0, rightImage.getWidth(), rightImage.getHeight(), 2, this.x, this.y + leftBounce, 3);
                if(this.state == 1)
                    spokes.drawFrame(2, this.x + 5, (this.y - 2) + leftBounce, 0, 20, g);
                break;

            case 1: 
                // Vertical views draw no wheels and never bounce.
                g.drawImage(upImage, this.x, this.y, 3);
                if(this.state == 1)
                    spokes.drawFrame(0, this.x, this.y - 1, 0, 17, g);
                break;

            case 2: 
                g.drawImage(downImage, this.x, this.y, 3);
                if(this.state == 1)
                    spokes.drawFrame(1, this.x, this.y + 1, 0, 33, g);
                break;
            }
            break;

        case 1: 
            switch(this.direction) {
            case -1: 
                int rightBounce = 0;
                if(this.state == 1 || this.state == 2) {
                    rightBounce = GameCanvas.frameCounter % 10 <= 4 ? 0 : 1;
                }
                // For type 1, the extra sheet's frame 0 is drawn in every state, on the trailing
                // side of the body.
                spokes.drawFrame(0, this.x + 8, this.y + 15, 0, 0, g);
                g.drawImage(wheelImage, this.x - 22, this.y + 4, 0);
                g.drawImage(rightImage, this.x, this.y + rightBounce, 3);
                break;

            case 0: 
                int leftBounce = 0;
                if(this.state == 1 || this.state == 2) {
                	leftBounce = GameCanvas.frameCounter % 10 <= 4 ? 0 : 1;
                }
                spokes.drawFrame(0, this.x - 18, this.y + 15, 0, 0, g);
                g.drawImage(wheelImage, this.x + 2, this.y + 4, 0);
                g.drawRegion(rightImage, 0, 0, rightImage.getWidth(), rightImage.getHeight(), 2, this.x, this.y + leftBounce, 3);
                break;

            case 1: 
                g.drawImage(upImage, this.x, this.y, 3);
                break;

            case 2: 
                g.drawImage(downImage, this.x, this.y, 3);
                break;
            }
            break;

        case 3: 
            switch(this.direction) {
            case -1: 
                int rightBounce = 0;
                if(this.state == 1 || this.state == 2) {
                    rightBounce = GameCanvas.frameCounter % 10 <= 4 ? 0 : 1;
                }
                // Type 3 draws two wheels per side view and uses no extra animation.
                g.drawImage(wheelImage, this.x + 16, this.y + 12, 0);
                g.drawImage(wheelImage, this.x - 30, this.y + 12, 0);
                g.drawImage(rightImage, this.x, this.y + rightBounce, 3);
                break;

            case 0: 
                int leftBounce = 0;
                if(this.state == 1 || this.state == 2) {
                    leftBounce = GameCanvas.frameCounter % 10 <= 4 ? 0 : 1;
                }
                g.drawImage(wheelImage, this.x + 18, this.y + 12, 0);
                g.drawImage(wheelImage, this.x - 28, this.y + 12, 0);
                g.drawRegion(rightImage, 0, 0, rightImage.getWidth(), rightImage.getHeight(), 2, this.x, this.y + leftBounce, 3);
                break;

            case 1: 
                g.drawImage(upImage, this.x, this.y, 3);
                break;

            case 2: 
                g.drawImage(downImage, this.x, this.y, 3);
                break;
            }
            break;

        case 4: 
            switch(this.direction) {
            case -1: 
                int rightBounce = 0;
                if(this.state == 1 || this.state == 2) {
                    rightBounce = GameCanvas.frameCounter % 10 <= 4 ? 0 : 1;
                }
                // Type 4 also draws two wheels, placed lower, with 8 pixels of offset.
                g.drawImage(wheelImage, this.x - 22, this.y + 8, 0);
                g.drawImage(wheelImage, this.x + 15, this.y + 8, 0);
                g.drawImage(rightImage, this.x, this.y + rightBounce, 3);
                break;

            case 0: 
                int leftBounce = 0;
                if(this.state == 1 || this.state == 2) {
                	leftBounce = GameCanvas.frameCounter % 10 <= 4 ? 0 : 1;
                }
                g.drawImage(wheelImage, this.x - 25, this.y + 8, 0);
                g.drawImage(wheelImage, this.x + 13, this.y + 8, 0);
                g.drawRegion(rightImage, 0, 0, rightImage.getWidth(), rightImage.getHeight(), 2, this.x, this.y + leftBounce, 3);
                break;

            case 1: 
                g.drawImage(upImage, this.x, this.y, 3);
                break;

            case 2: 
                g.drawImage(downImage, this.x, this.y, 3);
                break;
            }
            break;

        case 5: 
            switch(this.direction) {
            case -1: 
                int rightBounce = 0;
                if(this.state == 1 || this.state == 2) {
                	rightBounce = GameCanvas.frameCounter % 10 <= 4 ? 0 : 1;
                }
                // Type 5 draws the extra sheet's frame 0 beside a single wheel in every state.
                spokes.drawFrame(0, this.x + 11, this.y + 8, 0, 0, g);
                g.drawImage(wheelImage, this.x - 26, this.y + 3, 0);
                g.drawImage(rightImage, this.x, this.y + rightBounce, 3);
                break;

            case 0: 
                int leftBounce = 0;
                if(this.state == 1 || this.state == 2) {
                	leftBounce = GameCanvas.frameCounter % 10 <= 4 ? 0 : 1;
                }
                spokes.drawFrame(0, this.x - 23, this.y + 8, 0, 0, g);
                g.drawImage(wheelImage, this.x + 5, this.y + 3, 0);
                g.drawRegion(rightImage, 0, 0, rightImage.getWidth(), rightImage.getHeight(), 2, this.x, this.y + leftBounce, 3);
                break;

            case 1: 
                g.drawImage(upImage, this.x, this.y, 3);
                break;

            case 2: 
                g.drawImage(downImage, this.x, this.y, 3);
                break;
            }
            break;
        }
    }
}
