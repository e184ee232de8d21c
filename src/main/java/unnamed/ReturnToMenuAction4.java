/*
 * Resets the screen and drops its badges and countdown. It then sends command -50 with argument 4
 * to the server and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ReturnToMenuAction4 implements Action
{
    private InventoryScreen game;

    ReturnToMenuAction4(InventoryScreen game)
    {
        this.game = game;
    }

    public final void execute()
    {
        game.resetState();
        game.badges = null;
        InventoryScreen.countdown = 0;
        GlobalService.getInstance().sendCommand(-50, 4);
        GameCanvas.closeDialog();
    }
}
