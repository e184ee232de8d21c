/*
 * Sends command -22 with argument 2 through GlobalService and closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class EnableCommand
implements Action
{
    EnableCommand(final MapNpc mapNpc)
    {
    }

    public final void execute()
    {
        GlobalService.getInstance().sendCommand(-22, 2);
        GameCanvas.closeDialog();
    }
}
