/*
 * Plain holder for one item's fields; the constructor also derives shortName for compact display.
 */
package unnamed;

public final class ItemInfo2 {
    public byte type;
    public String name;
    public String shortName;
    public int price;
    public int quantity;
    public byte category;
    public boolean locked;
    public boolean equipped;
    public int level;

    public ItemInfo2(String name, int price, byte type, byte category, boolean locked, boolean equipped, int quantity, int level) {
        this.name = "";
        this.shortName = "";
        this.locked = false;
        this.equipped = false;
        this.name = name;
        this.price = price;
        this.type = type;
        this.category = category;
        this.locked = locked;
        this.equipped = equipped;
        this.quantity = quantity;
        this.level = level;
        // Names longer than 5 characters are cut to their first 5 characters plus three dots, so a
        // 9-character name becomes 5 characters followed by "..."; shorter names are used whole. A
        // null name throws here.
        if (name.length() > 5) {
            this.shortName = (new StringBuffer(String.valueOf(name.substring(0, 5)))).append("...").toString();
        } else {
            this.shortName = name;
        }

    }
}
