package unnamed;

import main.GameCanvas;

final class ScheduleSpeedCommand implements Action
{
	ScheduleSpeedCommand(MapNpc npc)
	{
	}

	public final void execute()
	{
		GameService.getInstance().sendCommand(-25, 4);
		GameCanvas.closeMenu();
	}
}
