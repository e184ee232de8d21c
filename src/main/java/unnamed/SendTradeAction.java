/*
 * Sends the owning worker screen's id with action code 3, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendTradeAction
    implements Action
{

    SendTradeAction(WorkerScreen menu)
    {
        this.owner = menu;
    }

    public final void execute()
    {
        GlobalService.getInstance().sendOsinAction(owner.id, (byte) 3);
        GameCanvas.closeDialog();
    }

    private WorkerScreen owner;
}
