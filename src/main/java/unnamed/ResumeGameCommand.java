package unnamed;

import main.GameCanvas;

final class ResumeGameCommand implements Action
{
	 ResumeGameCommand(RenewDeleteMenu menu)
	{
	}

	public final void execute()
	{
		GameService.getInstance().sendRenewOption(0, InventoryScreen.selectedIndex);
		GameCanvas.closeMenu();
	}
}
