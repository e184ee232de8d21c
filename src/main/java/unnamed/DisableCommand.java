/*
 * Sends a shop data request with a false flag and closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class DisableCommand
implements Action
{
    DisableCommand(final MapNpc mapNpc)
    {
    }

    public final void execute()
    {
        GlobalService.getInstance().sendShopDataRequest(false);
        GameCanvas.closeDialog();
    }
}
