package unnamed;

import javax.microedition.lcdui.Graphics;

/** Screen-wide effects used behind the in-game popups. */
final class ScreenFx {

    private static int[] shade;

    /** Darkens the whole screen with a half-transparent black layer and resets clip and translation. */
    static void dim(Graphics g) {
        GameUtil.resetClip(g);
        int width = InventoryScreen.screenWidth;
        if (shade == null || shade.length != width) {
            shade = new int[width];
            for (int i = 0; i < width; i++) {
                shade[i] = 0x80000000;
            }
        }
        for (int y = 0; y < InventoryScreen.screenHeight; y++) {
            g.drawRGB(shade, 0, width, 0, y, width, 1, true);
        }
    }
}
