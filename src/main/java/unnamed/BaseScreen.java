/*
 * Base screen holding three soft commands. Fire, the left soft key, the right soft key and taps on
 * three bottom strips each run either a chat menu item, while that menu is visible, or one of this
 * screen's own commands. show makes the instance the current screen in full-screen mode. update
 * consumes the key flags each frame and clears all keys at the end. paint draws the command bar
 * only when no list panel, menu or popup is open.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public class BaseScreen {

    public MenuItem2 leftCommand;
    public MenuItem2 rightCommand;
    public MenuItem2 centerCommand;
    public static int barHeight = 20;

    /**
     * Clears keys first so a press made on the previous screen does not fire a command here.
     */
    public void show() {
        GameCanvas.clearKeys();
        GameCanvas.currentScreen = this;
        ((Canvas) GameCanvas.instance).setFullScreenMode(true);
    }

    public void onKeyPressed(int keyCode) {
    }

    public void update() {
        // Each flag is reset before its action runs, so one press triggers at most one action.
        // Fire maps to rightCommand, which the middle tap strip below also runs; the chat item
        // takes priority while the chat menu is visible.
        if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
            GameCanvas.keyPressed[GameCanvas.keyFire] = false;
            if (ChatMenu.getInstance().visible) {
                ChatMenu.getInstance().chatItem.action.execute();
            } else if (this.rightCommand != null) {
                this.rightCommand.action.execute();
            }
        }

        if (GameCanvas.keyPressed[GameCanvas.keySoftLeft]) {
            GameCanvas.keyPressed[GameCanvas.keySoftLeft] = false;
            if (ChatMenu.getInstance().visible) {
                ChatMenu.getInstance().closeItem.action.execute();
            } else if (this.leftCommand != null) {
                this.leftCommand.action.execute();
            }
        }

        // The right soft key maps to centerCommand, matching the right-hand tap strip below.
        if (GameCanvas.keyPressed[GameCanvas.keySoftRight]) {
            GameCanvas.keyPressed[GameCanvas.keySoftRight] = false;
            if (ChatMenu.getInstance().visible) {
                ChatMenu.getInstance().deleteItem.action.execute();
            } else if (this.centerCommand != null) {
                this.centerCommand.action.execute();
            }
        }

        if (GameCanvas.pointerEnabled) {
            // Three 50x30 tap zones sit along the bottom 30 pixels: the left corner, the right
            // corner, and one centred on centerX.
            if (GameCanvas.isTapped(0, InventoryScreen.screenHeight - 30, 50, 30))
            {
                if (ChatMenu.getInstance().visible) {
                    ChatMenu.getInstance().closeItem.action.execute();
                } else if (this.leftCommand != null) {
                    this.leftCommand.action.execute();
                }
            }
            if (GameCanvas.isTapped(InventoryScreen.screenWidth - 50, InventoryScreen.screenHeight - 30, 50, 30))
            {
                if (ChatMenu.getInstance().visible) {
                    ChatMenu.getInstance().deleteItem.action.execute();
                } else if (this.centerCommand != null) {
                    this.centerCommand.action.execute();
                }
            }
            if (GameCanvas.isTapped(InventoryScreen.centerX - 25, InventoryScreen.screenHeight - 30, 50, 30)) {
                if (ChatMenu.getInstance().visible) {
                    ChatMenu.getInstance().chatItem.action.execute();
                } else if (this.rightCommand != null) {
                    this.rightCommand.action.execute();
                }
            }
        }
        // Clears every key after handling, so unhandled presses do not carry over into the next
        // frame.
        GameCanvas.clearKeys();
    }

    public void hide() {
    }

    public void paint(Graphics graphics) {
        GameUtil.resetClip(graphics);
        // The bar is hidden while a list panel, the menu or a popup covers the screen.
        if (!ListPanel.active && !GameCanvas.menu.visible && GameCanvas.popup == null) {
            UiDraw.drawCommandBar(graphics, this.leftCommand, this.rightCommand, this.centerCommand);
        }
    }
}
