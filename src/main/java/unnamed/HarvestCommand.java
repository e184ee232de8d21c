package unnamed;

import main.GameCanvas;

final class HarvestCommand implements Action
{
	HarvestCommand(MapNpc npc)
	{
	}

	public final void execute()
	{
		GameService.getInstance().sendCommand(-26, 3);
		GameCanvas.closeMenu();
	}
}
