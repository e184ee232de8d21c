/*
 * Opens inventory screen 0, 0 and calls sendDiaryRequest with 0.
 */
package unnamed;

final class ResetViewCommand implements Action
{
	ResetViewCommand(MapNpc npc)
	{
	}

	public final void execute()
	{
		InventoryScreen.getInstance().openScreen(0, 0);
		GlobalService.getInstance().sendDiaryRequest(0);
	}
}
