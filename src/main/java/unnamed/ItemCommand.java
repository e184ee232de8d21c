/*
 * Closes the dialog; unless canAfford(1) is true, or kind is 6 while tabFlags[0] is -1, sets the
 * avatar state to kind and sends farm action 5.
 */
package unnamed;

import main.GameCanvas;

final class ItemCommand implements Action
{
	private InventoryScreen owner;
	private final byte kind;

	 ItemCommand(InventoryScreen owner, byte kind)
	{
		this.owner = owner;
		this.kind = kind;
	}

	public final void execute()
	{
		GameCanvas.closeDialog();
		if (InventoryScreen.canAfford(1))
		{
			return;
		}
		if (kind == 6 && InventoryScreen.tabFlags[0] == -1)
		{
			GameCanvas.showMessage("Bạn chưa có Rìu, hãy đi mua Rìu tại Máy Bán Hàng Tự Động trong nông trại");
			return;
		}
		// Off level 7 the state always changes; on level 7 only with title colour 2, though the
		// farm action is sent either way.
		if (GameMap.level != 7 || GameMap.level == 7 && PlayerAvatar.getInstance().titleColorIndex == 2)
		{
			PlayerAvatar.getInstance().setState(kind);
		}
		GlobalService.getInstance().sendFarmAction(InventoryScreen.lastAction, 5, -1);
	}
}
