/*
 * Shows four mini-game icons in a centered horizontal row and lets the player move a highlight
 * with the left and right keys or by tapping. show builds the cards from archive images and
 * minigameNames, lays them out, resets the highlight, sends a request and installs the exit and
 * "Chọn" commands. update handles key presses first, then the pointer, and then defers to the base
 * screen. A tap on the icon that is already highlighted runs the right command's action. paint
 * draws the background, gold counter, icons, the highlight outline with its name, and the command
 * labels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Singleton screen for selecting a mini-game from a horizontal icon list.
 */
public final class ChooseGameScreen extends BaseScreen {

    private static ChooseGameScreen instance;

    /**
     * Null until show runs; update and paint return early while it is null, so nothing can be
     * selected before then.
     */
    public TextInfoCard[] items;
    /**
     * Position of the highlighted card, kept within 0 to items.length - 1 by wrapping in update.
     */
    public int index = 0;

    /**
     * @return the singleton instance
     */
    public static ChooseGameScreen getInstance() {
        if (instance == null) {
            instance = new ChooseGameScreen();
        }
        return instance;
    }

    /** Load icons and display. */
    public final void show() {
        super.show();
        // Every show builds a fresh array, replacing any earlier cards.
        items = new TextInfoCard[4];

        items[0] = new TextInfoCard();
        items[0].itemId = 1;
        items[0].icon = GameText.dataArchive.getImage("iconGame1");

        items[1] = new TextInfoCard();
        items[1].itemId = 2;
        items[1].icon = GameText.dataArchive.getImage("iconGame2");

        items[2] = new TextInfoCard();
        items[2].itemId = 3;
        items[2].icon = GameText.dataArchive.getImage("iconGame3");

        items[3] = new TextInfoCard();
        items[3].itemId = 4;
        items[3].icon = GameText.dataArchive.getImage("iconGame4");

        for (byte i = 0; i < this.items.length; i++) {
            this.items[i].cellWidth = this.items[i].icon.getWidth();
            this.items[i].cellHeight = this.items[i].icon.getHeight();
            // Centers the whole row on centerX with a 5-pixel gap, using items[0].cellWidth for
            // every card, so the icons are expected to share one width. Example: centerX 120,
            // width 30, four cards: the row is 4*30 + 3*5 = 135 wide, half of that is 67, so x
            // runs 53, 88, 123, 158.
            this.items[i].cellX = InventoryScreen.centerX
                    - (this.items[0].cellWidth * this.items.length
                    + (this.items.length - 1) * 5) / 2
                    + i * (this.items[0].cellWidth + 5);
            // All icons share the top edge panelBottom; paint draws the selected name 20 pixels
            // above it.
            this.items[i].cellY = InventoryScreen.panelBottom;
            // Names are taken by position, so minigameNames needs at least four entries.
            this.items[i].label = GameText.minigameNames[i];
        }

        this.index = 0;
        GlobalService.getInstance().sendIntRequest21(1);

        super.centerCommand = new MenuItem2(GameText.exitGame,
                new ClearAndSendZeroAction(this));
        super.rightCommand = new MenuItem2("Chọn", new SelectAndSendAction(this));
    }

    /** Runs the inventory screen's tick update. */
    public final void hide() {
        InventoryScreen.tickUpdate();
    }

    /** Per-frame input handling. */
    public final void update() {
        if (this.items == null) {
            return;
        }

        // Clearing the flag consumes the press, so one press moves one step; the else-if gives
        // right priority when both keys are set.
        if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
            this.index++;
            if (this.index >= this.items.length) {
                this.index = 0;
            }
        } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
            this.index--;
            if (this.index < 0) {
                this.index = this.items.length - 1;
            }
        }

        // Only the first icon under the pointer is handled: a tap on another icon moves the
        // highlight there, and a tap on the highlighted one confirms it.
        for (byte i = 0; i < this.items.length; i++) {
            if (!GameCanvas.isPointerIn(this.items[i].cellX, this.items[i].cellY,
                    this.items[i].cellWidth, this.items[i].cellHeight)) {
                continue;
            }

            if (this.index != i) {
                this.index = i;
            } else {
                super.rightCommand.action.execute();
            }
            break;
        }

        super.update();
    }

    /** Draw the horizontal game icon list with an outline on the selected icon. */
    public final void paint(Graphics g) {
        // Undoes any translation left from earlier painting so that the coordinates below are
        // screen pixels.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setColor(0x7C5106);
        g.fillRect(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
        // Drawn before the null check, so the background and gold counter appear before show has
        // built the cards.
        UiDraw.drawGoldCounter(g, InventoryScreen.centerX, 12);

        if (this.items == null) {
            return;
        }

        for (byte i = 0; i < this.items.length; i++) {
            // Icon centre; drawImage with anchor 3 (HCENTER | VCENTER) places the image's middle
            // at this point.
            final int cx = this.items[i].cellX + (this.items[i].cellWidth >> 1);
            final int cy = this.items[i].cellY + (this.items[i].cellHeight >> 1);

            if (this.items[i].icon != null) {
                g.drawImage(this.items[i].icon, cx, cy, 3);
            }

            // Only the highlighted card gets the outline and its name, centred above the row.
            if (this.index == i) {
                UiDraw.drawOutline(g, this.items[i].cellX, this.items[i].cellY,
                        this.items[i].cellWidth, this.items[i].cellHeight);
                TextRenderer.drawText(g, this.items[i].label,
                        InventoryScreen.centerX,
                        InventoryScreen.panelBottom - 20,
                        0xFFFFFF, 33);
            }
        }

        // Command labels are drawn last, on top of the row.
        UiDraw.drawBottomLabels(g, super.leftCommand, super.rightCommand,
                super.centerCommand);
    }
}
