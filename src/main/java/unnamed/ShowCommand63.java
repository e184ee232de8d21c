/*
 * Sends command -63 with argument 2 through GlobalService and closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class ShowCommand63
implements Action
{
    ShowCommand63(final InventoryScreen inventoryScreen)
    {
    }

    public final void execute()
    {
        GlobalService.getInstance().sendCommand(-63, 2);
        GameCanvas.closeDialog();
    }
}
