/*
 * Calls sendCommand with -25 and 4, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ScheduleSpeedCommand implements Action
{
	ScheduleSpeedCommand(MapNpc npc)
	{
	}

	public final void execute()
	{
		GlobalService.getInstance().sendCommand(-25, 4);
		GameCanvas.closeDialog();
	}
}
