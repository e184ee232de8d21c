/*
 * Display data for one shop slot: icon, text lines, id, price text and sold flag. A new item
 * starts with id -1, no lines, price text "0/0" and unsold.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ShopItem
{

    /**
     * The SlotGroup argument is not kept.
     */
    public ShopItem( SlotGroup lookFace)
    {
        this.id = -1;
        this.lines = null;
        this.priceText = "0/0";
        this.sold = false;
    }

    public Image icon;
    public String[] lines;
    public short id;
    public String priceText;
    public boolean sold;
}
