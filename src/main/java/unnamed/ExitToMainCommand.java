/*
 * Closes the dialog, then opens the inventory screen's upgrade menu.
 */
package unnamed;

import main.GameCanvas;

final class ExitToMainCommand implements Action
{
	 ExitToMainCommand(MapNpc npc)
	{
	}

	public final void execute()
	{
		GameCanvas.closeDialog();
		InventoryScreen.getInstance().openUpgradeMenu();
	}
}
