/*
 * A positioned group of ShopItem cells with a type, a slot value and a done flag. allocate builds
 * the cells, each created with this group, and must run before isAllDone, which is true only when
 * every cell is sold. reset reuses the group at a new position and type without touching its
 * cells.
 */
package unnamed;

public final class SlotGroup {

    public byte kind;
    public byte state = -1;
    public int x;
    public int y;
    public boolean done = false;
    public ShopItem[] cells;

    public SlotGroup(byte type, byte slot, int posX, int posY) {
        // The type argument goes into state and slot into kind, the same mapping reset uses.
        this.state = type;
        this.kind = slot;
        this.x = posX;
        this.y = posY;
    }

    public final void allocate(byte len) {
        cells = new ShopItem[len];
        for (byte i = 0; i < len; i++)
            cells[i] = new ShopItem(this);
    }

    public final boolean isAllDone() {
        for (byte i = 0; i < cells.length; i++) {
            if (!cells[i].sold)
                return false;
        }
        // A zero-length group counts as all done.
        return true;
    }

    public final void reset(byte type, byte slot, int posX, int posY) {
        done = false;
        this.state = type;
        this.kind = slot;
        this.x = posX;
        this.y = posY;
    }
}
