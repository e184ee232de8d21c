/*
 * Shows a message panel. show splits the text at explicit newlines or wraps it at 150 pixels, then
 * sizes a box from the line count and anchors it near the bottom of the screen. It registers
 * itself as GameCanvas.popup. paint centres the lines in that box, optionally adds an animated
 * wait sprite, and then lets Screen draw its part.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public final class AlertDialog extends Screen
{

    /**
     * Text rows to draw, taken from newline splitting or from wrapping at width 150.
     */
    private String lines[];
    private boolean dismissed;
    public boolean showCursor;
    public boolean confirmed;
    /**
     * Panel height in pixels, at least 70 and rounded up to a multiple of 10.
     */
    private int height;
    private int top;

    public AlertDialog()
    {
        dismissed = false;
        showCursor = false;
        confirmed = false;
    }

    /**
     * Must run before paint, because paint reads lines, top and height, which only this method
     * sets.
     */
    public final void show(String message, MenuItem2 left, MenuItem2 right, MenuItem2 center)
    {
        leftCommand = left;
        rightCommand = right;
        centerCommand = center;
        String textLines[];
        // explicit line breaks win over automatic wrapping
        if((textLines = TextRenderer.split(message, "\n")) == null)
        {
            lines = TextRenderer.font.wrap(message, 150);
        } else
        {
            lines = textLines;
        }
        this.leftCommand = left;
        this.rightCommand = right;
        this.centerCommand = center;
        // Example with a font height of 15: 3 lines give 55, raised to 70; 6 lines give 100, kept
        // as is; 7 lines give 115, rounded up to 120.
        height = lines.length * TextRenderer.font.getHeight() + 10;
        if(height < 70)
        {
            height = 70;
        }
        if(height % 10 > 0)
        {
            height = height / 10 * 10 + 10;
        }
        // The bottom edge of the panel sits 31 pixels above the bottom of the screen.
        top = InventoryScreen.screenHeight - height - 31;
        AlertDialog alertdialog = this;
        // While popup is non-null, BaseScreen.paint skips drawing its command bar.
        GameCanvas.popup = this;
    }

    public final void paint(Graphics graphics)
    {
        UiDraw.drawFilledPanel(graphics, InventoryScreen.centerX - 85, top, 170, height);
        // Centres the text block in the panel. With the cursor shown, the text is lifted 15 pixels
        // so the sprite drawn 20 pixels below the first row still fits.
        int y = top + (height >> 1) - (lines.length * TextRenderer.font.getHeight() >> 1);
        y -= showCursor ? 15 : 0;
        int y2 = y;
        for(int i = 0; i < lines.length; i++)
        {
            TextRenderer.drawText(graphics, lines[i], InventoryScreen.centerX - (TextRenderer.font.stringWidth(lines[i]) >> 1), y2, 0, 0);
            y2 += TextRenderer.font.getHeight();
        }

        if(showCursor)
        {
            // Cycles the wait sprite through 8 frames using the shared frame counter.
            GameText.waitSprite.drawFrame(GameCanvas.frameCounter % 8, InventoryScreen.centerX, y + 20, 0, 17, graphics);
        }
        super.paint(graphics);
    }

    public final void update()
    {
        super.update();
    }
}
