/*
 * Closes the dialog, then calls sendOsinUnequip with the owner's second selection, the shared
 * selected index as a byte, and 6.
 */
package unnamed;

import main.GameCanvas;

final class BuyCommand implements Action
{
	private InventoryScreen owner;

	BuyCommand(InventoryScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		GameCanvas.closeDialog();
		GlobalService.getInstance().sendOsinUnequip(owner.selectedIndex2, (byte)InventoryScreen.selectedIndex, (byte)6);
	}
}
