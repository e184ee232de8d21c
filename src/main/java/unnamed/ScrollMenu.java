/*
 * Popup menu of MenuItem2 entries. show sizes and places the box from the labels and an alignment
 * code. update handles keys, drags and taps, and runs the chosen entry's action. smoothScroll
 * eases the list toward its target, and paint draws the box, highlight and soft-key icons. visible
 * tells callers whether the menu is open, and every path that runs an action clears it first. The
 * scroll target, offset, velocity and limit are static, so all instances share one scroll state.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollMenu {

    public boolean visible;
    public Vector items;
    public int selected;

    private int x;
    private int y;
    private int width;
    private int height;
    private int bottomY;

    /**
     * Offsets are in pixels with 20 pixels per row; maxScroll is the largest resting offset.
     */
    private static int scrollTarget;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollAccel;
    private static int maxScroll;
    private int scrollDelta = 0;

    public final void show(Vector items, int align) {
        main.GameCanvas.clearKeys();
        // An empty list returns without changing items or visible, leaving any previous menu as it
        // was.
        if (items.size() == 0)
            return;
        this.items = items;
        width = 0;
        height = 0;
        for (int i = 0; i < items.size(); i++) {
            MenuItem2 cmd = (MenuItem2) items.elementAt(i);
            int textWidth = TextRenderer.font.stringWidth(cmd.label);
            if (textWidth > width)
                width = textWidth;
        }
        // At most five rows are shown before scrolling; the extra 20 is a 10-pixel margin above
        // and below the rows.
        if (items.size() > 5)
            height = 100;
        else
            height = items.size() * 20;
        height += 20;
        if (width < 100)
            width = 100;
        // Width is at least 100, rounded down to tens, then padded by 20; a widest label of 137
        // gives 150.
        width = (width / 10) * 10 + 20;
        // Align 3 centres the box on screen; 0 places it at the left, 1 at the right, and any
        // other value centres it horizontally just above the bottom bar.
        if (align == 3) {
            x = InventoryScreen.centerX - width / 2;
            y = InventoryScreen.centerY2 - height / 2;
        } else {
            if (align == 0)
                x = 2;
            else if (align == 1)
                x = InventoryScreen.screenWidth - width - 2;
            else
                x = InventoryScreen.centerX - (width >> 1);
            y = InventoryScreen.screenHeight - 27 - height;
        }
        bottomY = InventoryScreen.screenHeight - 20;
        visible = true;
        selected = 0;
        // Content height minus the 100-pixel view; 8 items give 60, and fewer than 6 give 0.
        maxScroll = (this.items.size() * 20) - 100;
        System.out.println("cmyLim=" + maxScroll);
        if (maxScroll < 0)
            maxScroll = 0;
        scrollTarget = 0;
        scrollOffset = 0;
    }

    public final void update() {
        boolean selectionChanged = false;
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            selectionChanged = true;
            selected--;
            if (selected < 0)
                selected = items.size() - 1;
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            selectionChanged = true;
            selected++;
            if (selected > items.size() - 1)
                selected = 0;
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyFire]
                || main.GameCanvas.keyPressed[main.GameCanvas.keySoftLeft]) {
            visible = false;
            // The key path checks for a null action, but the tap and bottom-bar paths below do
            // not.
            if (((MenuItem2) items.elementAt(selected)).action != null)
                ((MenuItem2) items.elementAt(selected)).action.execute();
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keySoftRight])
            visible = false;

        if (main.GameCanvas.dragging) {
            scrollDelta = main.GameCanvas.pressY - main.GameCanvas.pointerY;
            // Drag distance is scaled by content height over box height; 10 items in a 120-pixel
            // box give 200/120 = 1.
            int speed = items.size() * 20 / height;
            if (speed != 0)
                scrollDelta = scrollDelta * speed;
        }
        if (main.GameCanvas.pointerReleased && main.GameCanvas.isPointerIn(x, y, width, height)) {
            scrollTarget = scrollOffset + scrollDelta;
            // Allows a 30-pixel overscroll past either end; smoothScroll later pulls the target
            // back.
            if (scrollTarget < -30)
                scrollTarget = -30;
            if (scrollTarget > maxScroll + 30)
                scrollTarget = maxScroll + 30;

            // The 10 subtracted matches paint's 10-pixel top margin; a tap 35 pixels below y at
            // offset 0 hits row 1.
            int clickedIndex = (scrollTarget + main.GameCanvas.pointerY - y - 10) / 20;
            if (scrollDelta == 0)
                selectionChanged = true;
            if (selected == clickedIndex && scrollDelta == 0) {
                visible = false;
                ((MenuItem2) items.elementAt(selected)).action.execute();
                // Clearing pointerReleased stops the bottom-bar checks below from acting on the
                // same tap.
                main.GameCanvas.pointerReleased = false;
            }
            selected = clickedIndex;
            if (selected < 0)
                selected = 0;
            if (selected >= items.size())
                selected = items.size() - 1;
        }
        if (selectionChanged) {
            // Keeps the selection two rows below the top; selection 6 gives 80, clamped to a
            // maxScroll of 60.
            scrollTarget = selected * 20 - 40;
            if (scrollTarget > maxScroll)
                scrollTarget = maxScroll;
            if (scrollTarget < 0)
                scrollTarget = 0;
            // At either end the offset jumps straight to the target, so wrapping from last to
            // first does not animate across the whole list.
            if (selected == items.size() - 1 || selected == 0)
                scrollOffset = scrollTarget;
        }
        if (main.GameCanvas.pointerReleased) {
            scrollDelta = 0;
            // The bottom-right 60×30 area closes without running anything, while bottom-centre and
            // bottom-left run the selected entry.
            if (main.GameCanvas.isPointerIn(InventoryScreen.screenWidth - 60, InventoryScreen.screenHeight - 30, 60, 30)) {
                visible = false;
                main.GameCanvas.pointerReleased = false;
            }
            if (main.GameCanvas.isPointerIn(InventoryScreen.centerX - 30, InventoryScreen.screenHeight - 30, 60, 30)
                    || main.GameCanvas.isPointerIn(0, InventoryScreen.screenHeight - 30, 60, 30)) {
                visible = false;
                ((MenuItem2) items.elementAt(selected)).action.execute();
                main.GameCanvas.pointerReleased = false;
            }
            if (maxScroll <= 0) {
                scrollTarget = 0;
                scrollOffset = 0;
                return;
            }
            // Releasing a drag sets the target from the current offset minus the drag distance,
            // clamped to the real range.
            scrollTarget = scrollOffset - main.GameCanvas.getDragY();
            if (scrollTarget > maxScroll)
                scrollTarget = maxScroll;
            if (scrollTarget < 0)
                scrollTarget = 0;
        }
        main.GameCanvas.clearKeys();
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The outer clip includes a 2-to-3-pixel margin for the panel border.
        g.setClip(x - 2, y - 2, width + 5, height + 5);
        g.translate(x - 2, y);
        UiDraw.drawFilledPanel(g, 1, 0, width + 3, height + 2);
        // The inner clip leaves 10 pixels at the top and bottom unscrolled, matching the margin
        // added in show.
        g.setClip(1, 10, width + 3, height - 20);
        g.translate(4, 3 - scrollOffset);

        for (int i = 0; i < items.size(); i++) {
            g.setColor(0);
            if (i == selected) {
                g.setColor(16777130);
                // Row i's highlight starts at 8 + i*20 and its text at 10 + i*20, one row every 20
                // pixels, as the hit test in update assumes.
                g.fillRect(-3, 8 + i * 20, width + 2, 20);
            }
            TextRenderer.drawText(g, ((MenuItem2) items.elementAt(i)).label, 2, 10 + i * 20,
                    UiDraw.TEXT_COLOR, 0);
        }

        GameUtil.resetClip(g);
        // The bottom bar is drawn only when the current screen is the CardGameScreen singleton.
        if (main.GameCanvas.currentScreen == CardGameScreen.getInstance())
            UiDraw.drawBottomBar(g);

        // This local hides the bottomY field and sets the icons at half the bar height above the
        // screen bottom.
        int bottomY = InventoryScreen.screenHeight - (UiDraw.BAR_HEIGHT >> 1);
        GameText.menuIconSprite.drawFrame(1, 5, bottomY, 0, 6, g);
        GameText.menuIconSprite.drawFrame(3, InventoryScreen.screenWidth - 5, bottomY, 0, 10, g);
    }

    // Other names the callers use for show(Vector, int)
    public final void showMenu(Vector items, int align) { show(items, align); }
    public final void showList(Vector items, int align) { show(items, align); }
    public final void open(Vector items, int align)     { show(items, align); }
    public final void setItems(Vector items, int align) { show(items, align); }

    public final void smoothScroll() {
        // eases the offset toward the target, carrying the remainder in 1/16 steps
        if (scrollOffset != scrollTarget) {
            scrollAccel = (scrollTarget - scrollOffset) << 2;
            scrollVelocity += scrollAccel;
            // A gap of 60 gives accel 240, moving the offset 15 with no remainder, so each call
            // covers about a quarter of the distance.
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 0xf;
        }
        if (bottomY > y) {
            int diff = (bottomY - y) >> 1;
            if (diff <= 0)
                diff = 1;
            bottomY -= diff;
        }
        // bottomY always ends equal to y, whatever the halving step above computed.
        bottomY = y;
        // Once an overscroll above the top is within 15 pixels of its target, the target becomes
        // 0; past the end, within 10, it becomes maxScroll. This pulls back the 30-pixel
        // overscroll update allows.
        if (Math.abs(scrollTarget - scrollOffset) < 15 && scrollOffset < 0)
            scrollTarget = 0;
        if (Math.abs(scrollTarget - scrollOffset) < 10 && scrollOffset > maxScroll)
            scrollTarget = maxScroll;
    }
}
