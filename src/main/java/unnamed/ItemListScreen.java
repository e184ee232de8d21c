/*
 * Shows a vertical list of items from a Vector, in 40-pixel rows starting at y 70, under a title
 * panel, gold counter and avatar HUD. setItems hands the same vector to ListScroller, whose anchor
 * is subtracted by both update and paint to scroll the rows. Up and down keys move and wrap the
 * selection, with ensureVisible keeping it in view. A tap on a row selects it, and a tap on the
 * row already selected runs the "Chọn" command. The centre command runs StartMatchAction.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.GameMidlet;

/**
 * Singleton list-style screen for selecting from a Vector of text items.
 */
public final class ItemListScreen extends BaseScreen {

    private static ItemListScreen instance;

    /**
     * Null until setItems is called; update and paint do nothing while it is null, and update also
     * stops on an empty vector.
     */
    private Vector items = null;
    public int selected = 0;

    /**
     * Static, so one title is shared by every use of this screen; paint centres it in the title
     * panel.
     */
    public static String title;
    public static byte mode;

    /**
     * @return the singleton instance
     */
    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
        }
        return instance;
    }

    /**
     * The commands are fixed once here, since the single instance is reused; no left command is
     * set.
     */
    public ItemListScreen() {
        super.leftCommand = null;
        super.rightCommand = new MenuItem2("Chọn", new FindOpponentAction(this));
        super.centerCommand = new MenuItem2(GameText.exitGame, new StartMatchAction(this));
    }

    /** Clear the item list. */
    public final void clear() {
        // Empties the Vector object itself, so any caller still holding that same Vector sees it
        // emptied.
        if (this.items != null) {
            this.items.removeAllElements();
        }
        this.items = null;
    }

    /**
     * Set the items vector for display.
     * @param items list of display items
     */
    public final void setItems(Vector items) {
        this.clear();
        this.items = items;
        // The 40 matches the row pitch used in update and paint, and the list area starts 70
        // pixels down.
        ListScroller.setItems(this.items, 40, InventoryScreen.screenHeight - 70);
    }

    /** Enter the list screen and reset selection. */
    public final void show() {
        super.show();
        // Each entry resets the selection to the first row and closes any open dialog.
        this.selected = 0;
        GameCanvas.closeDialog();
        System.gc();
    }

    /** Runs the inventory screen's tick and floating text updates. */
    public final void hide() {
        InventoryScreen.tickUpdate();
        InventoryScreen.updateFloatingTexts();
    }

    /** Per-frame input handling with keyboard and pointer. */
    public final void update() {
        if (this.items == null || this.items.size() == 0) {
            return;
        }

        if (GameCanvas.pointerEnabled) {
            // Row i covers screen y from 70 + i*40 - anchor for 40 pixels; with anchor 40, row 2
            // starts at y 110. Only the first row found under the pointer is handled.
            for (int i = this.items.size() - 1; i >= 0; i--) {
                if (GameCanvas.isPointerIn(0, 70 + i * 40 - ListScroller.anchor,
                        InventoryScreen.screenWidth, 40)) {
                    if (this.selected != i) {
                        this.selected = i;
                        ListScroller.ensureVisible(this.selected);
                    } else {
                        // A second tap on the selected row confirms it through the right command.
                        super.rightCommand.action.execute();
                    }
                    break;
                }
            }
        }

        // The flag is cleared so that one press moves one row; the selection wraps from the last
        // row to 0 and back.
        if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            this.selected++;
            if (this.selected >= this.items.size()) {
                this.selected = 0;
            }
            ListScroller.ensureVisible(this.selected);
        } else if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            this.selected--;
            if (this.selected < 0) {
                this.selected = this.items.size() - 1;
            }
            ListScroller.ensureVisible(this.selected);
        }

        super.update();
    }

    /** Draw the item list with title bar, selection rows, and bottom bar. */
    public final void paint(Graphics g) {
        // Nothing is drawn, not even the background, until items are set.
        if (this.items == null) {
            return;
        }

        // Resets the translation and clip left from earlier painting to cover the whole screen.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);

        // --- Background ---
        g.setColor(0x7C5106);
        g.fillRect(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);

        // --- Title ---
        UiDraw.drawFilledPanel(g, 10, 10, 126, 30);
        // 73,25 is the centre of the panel at 10,10 sized 126 by 30: 10 + 63 and 10 + 15.
        TextRenderer.drawText(g, ItemListScreen.title, 73, 25,
                UiDraw.TEXT_COLOR, 3);
        UiDraw.drawGoldCounter(g, InventoryScreen.centerX, 12);

        // --- PlayerAvatar HUD ---
        final int hudX = InventoryScreen.screenWidth - 40;
        UiDraw.drawFilledPanel(g, hudX, 10, 32, 32);
        GameMidlet.gameData.drawAvatar(g, hudX + 5, 40);
        // The amount text starts at x 50, and the money icon is placed 5 pixels past its measured
        // width; a width of 20 puts the icon at x 75.
        TextRenderer.drawText(g, new StringBuffer()
                .append(GameMidlet.gameData.offset[0]).toString(),
                50, 50, 0xFFF600, 6);
        GameText.moneySprite.drawFrame(0,
                50 + TextRenderer.font.stringWidth(new StringBuffer()
                .append(GameMidlet.gameData.offset[0]).toString()) + 5,
                50, 0, 6, g);

        // --- Bottom bar ---
        UiDraw.drawBottomLabels(g, super.leftCommand, super.rightCommand,
                super.centerCommand);

        // --- Scrollable item list ---
        g.translate(0, -ListScroller.anchor);
        // The bottom labels were drawn before the translate, so only the list scrolls; shifting by
        // -anchor moves the rows up as the scroller advances.
        g.setClip(0, 70, InventoryScreen.screenWidth,
                InventoryScreen.screenHeight - 80);

        // The highlight sits on the selected row, the same 70 + selected*40 band that the pointer
        // test uses.
        UiDraw.drawFilledRect(g, 0, 70 + this.selected * 40,
                InventoryScreen.screenWidth, 40);

        for (byte i = 0; i < this.items.size(); i++) {
            // Text y is 90 + i*40, the vertical middle of row i's 40-pixel band.
            TextRenderer.drawText(g, this.items.elementAt(i).toString(),
                    15, 90 + i * 40, 0, 6);
        }

        // Floating texts are painted inside the list's translation and clip.
        InventoryScreen.paintFloatingTexts(g);
    }
}
