/*
 * Closes the dialog; unless canAfford(1) returns true, sends farm action 0 for lastAction and
 * marks worker action 0.
 */
package unnamed;

import main.GameCanvas;

final class ContinueCommand implements Action
{
	private InventoryScreen owner;

	ContinueCommand(InventoryScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		GameCanvas.closeDialog();
		if (InventoryScreen.canAfford(1))
		{
			return;
		}
		// The avatar state changes off level 7, or on level 7 only with title colour index 2.
		if (GameMap.level != 7 || GameMap.level == 7 && PlayerAvatar.getInstance().titleColorIndex == 2)
		{
			PlayerAvatar.getInstance().setState((byte)0);
		}
		GlobalService.getInstance().sendFarmAction(InventoryScreen.lastAction, 0, -1);
		InventoryScreen.markWorkerAction((byte)0);
	}
}
