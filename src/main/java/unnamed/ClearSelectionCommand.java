/*
 * Calls sendGuideRequest with -1, then closes the dialog; the npc argument is ignored.
 */
package unnamed;

import main.GameCanvas;

final class ClearSelectionCommand implements Action
{
	ClearSelectionCommand(MapNpc npc)
	{
	}

	public final void execute()
	{
		GlobalService.getInstance().sendGuideRequest(-1);
		GameCanvas.closeDialog();
	}
}
