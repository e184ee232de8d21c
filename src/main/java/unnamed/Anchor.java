/*
 * Sets x and y to one of four fixed seat positions picked by mode and records the seat number,
 * reading screen size and centre values from InventoryScreen, so those must be set first.
 */
package unnamed;

public final class Anchor {
    public int x = 0;
    public int y = 0;
    public int seat;

    public final void setSeat(int mode) {
        if (mode == 0) {
            this.x = InventoryScreen.centerX - 20;
            this.y = InventoryScreen.screenHeight - 60;
            this.seat = 0;
        } else if (mode == 1) {
            this.x = 15;
            this.y = InventoryScreen.centerY2;
            this.seat = 1;
        } else if (mode == 2) {
            this.x = InventoryScreen.centerX - 20;
            this.y = 60;
            this.seat = 2;
        } else {
            this.x = InventoryScreen.screenWidth - 45;
            this.y = InventoryScreen.centerY2;
            this.seat = 3;
        }
    }
}
