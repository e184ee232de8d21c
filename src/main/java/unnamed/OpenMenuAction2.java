/*
 * Closes the dialog, then binds the screen's centre command to a state reset and its right command
 * to a selected-index reset.
 */
package unnamed;

import main.GameCanvas;

final class OpenMenuAction2
    implements Action
{

    OpenMenuAction2(InventoryScreen menu)
    {
        screen = menu;
    }

    public final void execute()
    {
        GameCanvas.closeDialog();
        screen.centerCommand = new MenuItem2((byte)3, new RefreshPanelAction(this));
        screen.rightCommand = new MenuItem2((byte)1, new ResetIndexAction(this));
    }

    final InventoryScreen screen;
}
