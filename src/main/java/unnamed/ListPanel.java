/*
 * Shows one titled list of strings with smooth vertical scrolling and three command slots: select
 * on soft-left, alt on fire or tap, and cancel on soft-right. open places the list under the
 * inventory panel and sizes its scroll range from items. update eases the scroll position and
 * slides long selected text sideways, handleInput maps keys and pointer to selection and commands,
 * and paint draws the list. All three do nothing while active is false. Every field is static, so
 * only one such list can be shown at a time.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListPanel {
    private static int x;
    private static int y;
    public static int selected;
    private static int hoverTextWidth;
    private static int rowHeight = 30;
    private static int textScroll;
    private static int pauseTicks;
    private static int visibleRows;
    private static int pageOffset = 0;
    /**
     * listBottom (162) is used as the list's width in the pointer hit test and sets the marquee
     * threshold. viewHeight 192 with rowHeight 30 gives visibleRows = 192/30 - 1 = 5.
     */
    private static int listBottom = 162;
    private static int viewHeight = 192;
    public static boolean active;
    public static Vector items;
    private static int scrollPos;
    private static int scrollTarget;
    private static int scrollStep;
    private static int scrollVelocity;
    private static MenuItem2 onSelect;
    private static MenuItem2 onCancel;
    private static MenuItem2 onAlt;
    private static String title;
    private static int scrollDelta = 0;
    private static int maxScroll;

    /**
     * items must already be assigned, because maxScroll is sized from it. With 8 rows, maxScroll =
     * 8*30 - 5*30 = 90; with 5 or fewer rows it is clamped to 0. pauseTicks 10 holds the marquee
     * still at first, and clearing keys stops the press that opened the panel from also being
     * handled here.
     */
    public static void open(String panelTitle, MenuItem2 cmd1, MenuItem2 cmd2, MenuItem2 cmd3) {
        active = true;
        pauseTicks = 10;
        selected = 0;
        textScroll = 0;
        visibleRows = 0;
        title = panelTitle;
        x = InventoryScreen.panelX + 25;
        y = InventoryScreen.panelY + 35;
        visibleRows = viewHeight / rowHeight - 1;
        onSelect = cmd1;
        onAlt = cmd2;
        onCancel = cmd3;
        maxScroll = (items.size() * rowHeight) - (rowHeight * visibleRows);
        if (maxScroll < 0)
            maxScroll = 0;
        scrollTarget = 0;
        scrollPos = 0;
        main.GameCanvas.clearKeys();
    }

    public static void update() {
        if (!active || items == null || items.size() == 0 || main.GameCanvas.popup != null)
            return;
        int size = items.size();
        // Pins the view to the top for the first five rows and to the last page for the final
        // five; the rows between keep whatever target handleInput set.
        if (selected < visibleRows) {
            scrollTarget = 0;
        } else if (selected >= size - visibleRows) {
            scrollTarget = (size - visibleRows) * rowHeight;
        }

        if (scrollPos != scrollTarget) {
            // Each tick moves a quarter of the remaining distance, keeping the sub-pixel remainder
            // in the low 4 bits of scrollVelocity. With a gap of 90, the step is 360, the position
            // moves 22, and 8 carries over to the next tick.
            scrollStep = scrollTarget - scrollPos << 2;
            scrollVelocity += scrollStep;
            scrollPos += scrollVelocity >> 4;
            scrollVelocity &= 0xf;
            if (scrollPos < 0)
                scrollPos = 0;
            if (scrollPos > (size - visibleRows) * rowHeight)
                scrollPos = (size - visibleRows) * rowHeight;
        }

        if (pauseTicks > 0) {
            pauseTicks--;
            return;
        }

        // long entries scroll sideways and wrap around
        String item = (String) items.elementAt(selected);
        if (item != null) {
            hoverTextWidth = TextRenderer.font.stringWidth(item);
            // Text wider than 162 - 15 = 147 pixels advances one pixel per tick. When the offset
            // reaches the text width it jumps to -135, so the entry re-enters from the right.
            if (hoverTextWidth > listBottom - rowHeight / 2) {
                textScroll++;
                if (textScroll == hoverTextWidth) {
                    textScroll = -(listBottom - rowHeight) - 3;
                }
            }
        }
    }

    public static void handleInput() {
        if (!active || main.GameCanvas.popup != null)
            return;
        boolean scrolled = false;
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            selected--;
            textScroll = 0;
            pauseTicks = 8;
            if (selected < 0)
                selected = items.size() - 1;
            // When moving above the first visible row, the target puts the new selection on the
            // bottom visible row; wrapping from 0 lands on the last row.
            if (selected <= scrollPos / rowHeight - 1)
                scrollTarget = (selected - visibleRows + 1) * rowHeight;
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            selected++;
            textScroll = 0;
            pauseTicks = 8;
            if (selected >= items.size())
                selected = 0;
            // When moving past the last visible row, the target puts the selection at the top of
            // the view.
            if (selected >= scrollPos / rowHeight + visibleRows)
                scrollTarget = selected * rowHeight;
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyFire]) {
            if (items != null && items.size() > 0 && onAlt != null) {
                onAlt.action.execute();
            }
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keySoftLeft] && onSelect != null) {
            onSelect.action.execute();
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keySoftRight]) {
            if (onCancel != null)
                onCancel.action.execute();
            active = false;
        }
        if (main.GameCanvas.dragging) {
            scrollDelta = main.GameCanvas.pressY - main.GameCanvas.pointerY;
            // Drag distance is scaled by how many view heights the content spans; 20 rows give
            // 600/192 = 3, so a 10-pixel drag scrolls 30.
            int speed = items.size() * rowHeight / viewHeight;
            if (speed != 0)
                scrollDelta = scrollDelta * speed;
        }
        if (main.GameCanvas.pointerReleased) {
            if (main.GameCanvas.isPointerIn(x, y, listBottom, viewHeight)) {
                scrollTarget = scrollPos + scrollDelta;
                if (scrollTarget < 0)
                    scrollTarget = 0;
                if (scrollTarget > maxScroll)
                    scrollTarget = maxScroll;

                // The row under the finger is computed from the clamped target rather than the
                // current position, so it accounts for the pending scroll.
                int clickedRow = (scrollTarget + main.GameCanvas.pointerY - y) / rowHeight;
                if (scrollDelta == 0)
                    scrolled = true;
                // A tap with no drag on the row that is already selected runs the alt command; the
                // first tap only selects.
                if (selected == clickedRow && scrollDelta == 0) {
                    if (onAlt != null) {
                        onAlt.action.execute();
                    }
                }
                selected = clickedRow;
                if (selected < 0)
                    selected = 0;
                if (selected >= items.size())
                    selected = items.size() - 1;
            }
            // Bottom-left, bottom-right and bottom-centre 30×30 areas act as the select, cancel
            // and alt soft keys.
            if (main.GameCanvas.isPointerIn(0, InventoryScreen.screenHeight - 30, 30, 30) && onSelect != null) {
                onSelect.action.execute();
            }
            if (main.GameCanvas.isPointerIn(InventoryScreen.screenWidth - 30, InventoryScreen.screenHeight - 30, 30, 30)) {
                active = false;
                if (onCancel != null) {
                    onCancel.action.execute();
                }
            }
            if (main.GameCanvas.isPointerIn(InventoryScreen.centerX - 15, InventoryScreen.screenHeight - 30, 30, 30)
                    && onAlt != null) {
                onAlt.action.execute();
            }
        }
        if (scrolled) {
            // After a tap, the target centres the selection, two rows below the top.
            scrollTarget = (selected - visibleRows / 2) * rowHeight;
        }
        // Keys are consumed here, so each press acts once.
        main.GameCanvas.clearKeys();
    }

    public static void paint(Graphics g) {
        if (!active)
            return;
        if (main.GameCanvas.popup != null)
            return;
        // The alt command is hidden while the list is empty, matching the fire-key guard above.
        UiDraw.drawCommandBar(g, onSelect, items.size() == 0 ? null : onAlt, onCancel);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        UiDraw.drawHeaderBar(g, title);
        if (items == null || items.size() == 0)
            return;
        g.setClip(InventoryScreen.panelX, y, InventoryScreen.panelWidth, viewHeight);
        // Rows are drawn in content coordinates and shifted up by scrollPos inside the list clip.
        g.translate(0, -scrollPos);

        UiDraw.drawFilledRect(g, InventoryScreen.panelX + 12, y + selected * rowHeight,
                InventoryScreen.panelWidth - 24, rowHeight);

        for (int i = 0; i < items.size(); i++) {
            // Only the selected row is shifted by textScroll, and each row's text is placed at its
            // vertical middle.
            TextRenderer.drawText(g, (String) items.elementAt(i), x - (selected == i ? textScroll : 0),
                    y + (rowHeight >> 1) + i * rowHeight, UiDraw.TEXT_COLOR, 6);
        }
    }
}
