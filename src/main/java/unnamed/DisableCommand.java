package unnamed;

import main.GameCanvas;

final class DisableCommand
implements Action
{
    DisableCommand(final MapNpc mapNpc)
    {
    }

    public final void run()
    {
        GlobalService.getInstance().sendShopDataRequest(false);
        GameCanvas.closeDialog();
    }
}
