/*
 * Action that only closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class ExitGameAction3
    implements Action
{

    ExitGameAction3()
    {
    }

    public final void execute()
    {
        GameCanvas.closeDialog();
    }
}
