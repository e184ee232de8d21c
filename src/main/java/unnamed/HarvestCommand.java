/*
 * Calls sendCommand with -26 and 3, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class HarvestCommand implements Action
{
	HarvestCommand(MapNpc npc)
	{
	}

	public final void execute()
	{
		GlobalService.getInstance().sendCommand(-26, 3);
		GameCanvas.closeDialog();
	}
}
