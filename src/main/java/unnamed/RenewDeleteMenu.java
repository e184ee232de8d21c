/*
 * Shows a two-entry menu at index 0 whose entries run ResumeGameCommand and RestartPromptCommand,
 * each given this menu action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class RenewDeleteMenu
implements Action
{
    RenewDeleteMenu(final InventoryScreen inventoryScreen)
    {
    }

    public final void execute()
    {
        final Vector vector = new Vector();
        vector.addElement(new MenuItem2("Gia hạn", new ResumeGameCommand(this)));
        vector.addElement(new MenuItem2("Xóa", new RestartPromptCommand(this)));
        GameCanvas.menu.show(vector, 0);
    }
}
