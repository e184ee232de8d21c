/*
 * Calls sendRenewOption with 0 and the shared selected index, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ResumeGameCommand implements Action
{
	 ResumeGameCommand(RenewDeleteMenu menu)
	{
	}

	public final void execute()
	{
		GlobalService.getInstance().sendRenewOption(0, InventoryScreen.selectedIndex);
		GameCanvas.closeDialog();
	}
}
