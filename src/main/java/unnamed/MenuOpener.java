/*
 * Shows a two-entry menu, confirm and close, whose commands keep this opener to reach the screen.
 * ConfirmCommand sends the bottom panel text, and CloseCommand only resets the screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class MenuOpener
implements Action
{
    /**
     * Package-visible so both commands can reach the screen through their opener.
     */
    final InventoryScreen screen;

    MenuOpener(InventoryScreen screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        Vector vector;
        (vector = new Vector()).addElement(new MenuItem2("Xác nhận", new ConfirmCommand(this)));
        vector.addElement(new MenuItem2("Đóng", new CloseCommand(this)));
        GameCanvas.menu.show(vector, 0);
    }
}
