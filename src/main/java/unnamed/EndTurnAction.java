/*
 * Sends a wedding accept of true to the server, then closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class EndTurnAction
    implements Action
{

    EndTurnAction(InventoryScreen screen)
    {
    }

    public final void execute()
    {
        GlobalService.getInstance().sendWeddingAccept(true);
        GameCanvas.closeDialog();
    }
}
