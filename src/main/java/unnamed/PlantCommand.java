/*
 * Calls sendCommand with -26 and 4, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class PlantCommand implements Action
{
	 PlantCommand(MapNpc npc)
	{
	}

	public final void execute()
	{
		GlobalService.getInstance().sendCommand(-26, 4);
		GameCanvas.closeDialog();
	}
}
