/*
 * Holds one 24-pixel grid cell with an attached Spirit task and a clock of minutes and seconds
 * that runs while the cell is busy. setTimer or reset starts the clock, and tick advances both the
 * clock and the task each frame. The paint methods draw the task's icon and, for a cell in state 1
 * that is idle, the water marker.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Farmer {
    public short x;
    public short y;
    public byte state;
    public boolean idle;
    public Spirit task;
    public byte slot;
    private byte minutes;
    private byte seconds;
    private long timer;

    /**
     * Column 3, row 2 gives x 72, y 48; slot -1 means no tile is linked.
     */
    public Farmer(int column, int row) {
        this.idle = true;
        this.slot = -1;
        this.x = (short)(column * 24);
        this.y = (short)(row * 24);
    }

    /**
     * Splits the total into minutes and seconds, so 125 gives 2 and 5; zero instead makes the cell
     * idle and stops the clock by clearing timer.
     */
    public final void setTimer(int totalSeconds) {
        if (totalSeconds == 0) {
            this.idle = true;
            this.seconds = this.minutes = 0;
            this.timer = 0L;
        } else {
            this.minutes = (byte)(totalSeconds / 60);
            this.seconds = (byte)(totalSeconds - this.minutes * 60);
            this.timer = System.currentTimeMillis();
        }
    }

    public final void reset() {
        this.seconds = this.minutes = 0;
        this.idle = false;
        this.timer = System.currentTimeMillis();
    }

    /**
     * Needs task to be set. When a slot is linked, that tile's state becomes -1 and the cell goes
     * idle.
     */
    public final void assignTask(int stage) {
        this.state = 1;
        this.task.release(stage);
        if (this.slot != -1) {
            InventoryScreen.setTileState(this.slot, (byte)-1);
            this.idle = true;
        }

    }

    public final void tick() {
        // The clock advances only for a busy cell with a running timer, and pauses while the
        // task's kind has a count of exactly 1; each full 15 s of real time adds one to seconds,
        // and 60 of those roll into a minute.
        if (this.state != 0 && !this.idle && this.timer != 0L && (this.task == null || this.task.kind == -1 || Spirit.counts[this.task.kind] != 1) && this.timer != 0L && System.currentTimeMillis() - this.timer >= 15000L) {
            this.timer = System.currentTimeMillis();
            ++this.seconds;
            if (this.seconds >= 60) {
                this.seconds = 0;
                ++this.minutes;
                // At 96 minutes the clock stops with timer 0, and the server is sent this cell's
                // index in GameMap.characters, or -1 when it is not there.
                if (this.minutes >= 96) {
                    this.seconds = this.minutes = 0;
                    this.timer = 0L;
                    GlobalService client = GlobalService.getInstance();
                    byte index = 0;

                    // Looks up this tile's index; -1 when it is not in the list
                    while(true) {
                        byte found;
                        if (index >= GameMap.characters.length) {
                            found = -1;
                        } else {
                            if (this != GameMap.characters[index]) {
                                ++index;
                                continue;
                            }

                            found = index;
                        }

                        client.sendPlaceWarehouse(found);
                        break;
                    }
                }
            }
        }

        // The task keeps ticking whenever the cell is busy, even while the clock is paused.
        if (!this.idle && this.task != null && this.task.kind >= 0) {
            this.task.tick();
        }

    }

    public final void paintItem(Graphics graphics) {
        if (this.task != null && this.task.kind != -1) {
            this.task.drawIcon(graphics, this.x, this.y);
        }
    }

    public final void paintMarker(Graphics graphics) {
        if (this.state == 1 && this.idle) {
            graphics.drawImage(GameText.waterIcon, this.x + 12, this.y + 12, 3);
        }

    }
}
