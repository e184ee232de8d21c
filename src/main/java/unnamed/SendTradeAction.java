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
        GameCanvas.closeMenu();
    }

    private WorkerScreen owner;
}
