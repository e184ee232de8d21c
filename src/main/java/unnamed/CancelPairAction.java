/*
 * Answers a wedding proposal with a refusal, then closes the open dialog.
 */
package unnamed;

import main.GameCanvas;

final class CancelPairAction
    implements Action
{

    CancelPairAction(InventoryScreen screen)
    {
    }

    public final void execute()
    {
        GlobalService.getInstance().sendWeddingAccept(false);
        GameCanvas.closeDialog();
    }
}
