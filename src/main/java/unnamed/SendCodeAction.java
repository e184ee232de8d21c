/*
 * Sends command -22 with argument 6, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendCodeAction
    implements Action
{

    SendCodeAction(SetupAction2 menu)
    {
    }

    public final void execute()
    {
        GlobalService.getInstance().sendCommand(-22, 6);
        GameCanvas.closeDialog();
    }
}
