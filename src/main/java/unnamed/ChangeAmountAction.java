/*
 * Opens the shared input dialog with a prompt and a no-op command, then activates it for typing.
 */
package unnamed;

import main.GameCanvas;

final class ChangeAmountAction
    implements Action
{

    ChangeAmountAction()
    {
    }

    public final void execute()
    {
        GameCanvas.inputDialog.show("Số dina muốn đổi", new MenuItem2((byte)1, new CancelAction2(this)), (byte)1);
        GameCanvas.inputDialog.activate();
	}
}
