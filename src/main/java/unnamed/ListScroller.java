/*
 * Static scroll bookkeeping for a list: offset is a pixel position clamped to 0..maxOffset. Row
 * height is a fixed itemSpacing per item, or, for MenuItem lists, is derived from each item's line
 * count. anchor is the reference position the methods compare against. The sub fields keep a
 * separate clamp for a second axis. setItems or setItemsFixed must supply items before scrollBy,
 * clampOffset or scrollToItem, which read it.
 */
package unnamed;

import java.util.Vector;

public final class ListScroller {
    public static int anchor;
    public static int offset;
    public static int index;
    public static int pad;
    public static int maxOffset;
    private static int viewSize;
    public static int subMax;
    public static int subOffset;
    public static int anchorY;
    public static int count;
    public static int subLimit;
    public static int subPad;
    public static int subStep;
    private static byte itemSpacing;
    private static Vector items;

    public static void setItems(Vector list, int spacing, int size) {
        items = list;
        // Spacing is stored as a byte, so values above 127 wrap negative.
        itemSpacing = (byte) spacing;
        viewSize = size;
    }

    /**
     * The height argument is ignored; spacing is fixed at 15. Each item takes lines*15 + 13
     * pixels, so items of 2 and 1 lines total 43 + 28 = 71. With a view of 50, maxOffset is 21.
     * maxOffset is left negative when content fits.
     */
    public static void setItemsFixed(Vector list, int height, int size) {
        items = list;
        itemSpacing = 15;
        viewSize = size;
        int totalHeight = 0;
        for (byte i = 0; i < items.size(); i++)
            totalHeight += ((MenuItem) items.elementAt(i)).lines.length * itemSpacing + itemSpacing - 2;
        maxOffset = totalHeight - viewSize;
    }

    public static void init(int itemCount, int spacing, int size) {
        anchor = 0;
        offset = 0;
        maxOffset = 0;
        viewSize = size;
        itemSpacing = (byte) spacing;
        // maxOffset is not clamped here; ensureVisible and clampToCursor treat a value of 0 or
        // less as no scrolling.
        maxOffset = itemCount * itemSpacing - viewSize;
    }

    public static void reset() {
        anchor = 0;
        offset = 0;
        maxOffset = 0;
        subMax = 0;
        subOffset = 0;
        subLimit = 0;
        // Clearing items means one of the set methods must run again before any item-based scroll.
        items = null;
    }

    /**
     * Moves by whole items. With 10 items of spacing 20 and a view of 100, maxOffset is 100, so
     * offset 90 plus one item clamps to 100.
     */
    public static void scrollBy(int delta) {
        offset += delta * itemSpacing;
        maxOffset = items.size() * itemSpacing - viewSize;
        if (maxOffset < 0)
            maxOffset = 0;
        if (offset > maxOffset)
            offset = maxOffset;
        if (offset < 0)
            offset = 0;
    }

    /**
     * Jumps to the end of the list; content shorter than the view ends at 0.
     */
    public static void clampOffset() {
        offset = items.size() * itemSpacing - viewSize;
        maxOffset = offset;
        if (maxOffset < 0)
            maxOffset = 0;
        if (offset > maxOffset)
            offset = maxOffset;
        if (offset < 0)
            offset = 0;
    }

    /**
     * total is the top of item idx, summed the same way as setItemsFixed. An item whose bottom
     * falls below the view moves to the top; one above the anchor is aligned so its bottom meets
     * the view's bottom.
     */
    public static void scrollToItem(int idx) {
        int total = 0;
        for (byte i = 0; i < idx; i++)
            total += ((MenuItem) items.elementAt(i)).lines.length * itemSpacing + itemSpacing - 2;
        if (total + ((MenuItem) items.elementAt(idx)).lines.length * itemSpacing > anchor + viewSize)
            offset = total;
        else if (total < anchor)
            offset = total - viewSize + ((MenuItem) items.elementAt(idx)).lines.length * itemSpacing;

        if (maxOffset < 0)
            maxOffset = 0;
        if (offset > maxOffset)
            offset = maxOffset;
        if (offset < 0)
            offset = 0;
    }

    public static void clampToCursor() {
        if (maxOffset <= 0) {
            offset = 0;
            anchor = 0;
            return;
        }
        // anchor acts as the offset when the drag began, and the current drag distance is
        // subtracted from it.
        offset = anchor - main.GameCanvas.getDragY();
        if (offset > maxOffset)
            offset = maxOffset;
        if (offset < 0)
            offset = 0;
    }

    public static void ensureVisible(int idx) {
        if (maxOffset <= 0) {
            offset = 0;
            anchor = 0;
            return;
        }
        // With spacing 20, a view of 100 and anchor 0, item 5 ends at 120 > 100, so offset becomes
        // 100.
        if ((idx + 1) * itemSpacing > anchor + viewSize)
            offset = idx * itemSpacing;
        else if ((idx - 1) * itemSpacing < anchor)
            offset = idx * itemSpacing - viewSize + itemSpacing;

        if (offset > maxOffset)
            offset = maxOffset;
        if (offset < 0)
            offset = 0;
    }

    public static void scrollSub(int idx) {
        if (subLimit <= 0) {
            subOffset = 0;
            subMax = 0;
            return;
        }
        // With subStep 30 and subPad 60, index 3 gives 90 - 30 + 30 = 90, clamped to 0..subLimit.
        subOffset = idx * subStep - subPad / 2 + subStep;
        if (subOffset > subLimit)
            subOffset = subLimit;
        if (subOffset < 0)
            subOffset = 0;
    }
}
