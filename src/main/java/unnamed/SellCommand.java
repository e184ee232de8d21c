/*
 * Closes the dialog and calls sendOsinUnequip like BuyCommand, but passes -(selectedIndex + 1):
 * index 0 goes as -1, index 4 as -5.
 */
package unnamed;

import main.GameCanvas;

final class SellCommand implements Action
{
	private InventoryScreen owner;

	SellCommand(InventoryScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		GameCanvas.closeDialog();
		GlobalService.getInstance().sendOsinUnequip(owner.selectedIndex2, (byte)(-(InventoryScreen.selectedIndex + 1)), (byte)6);
	}
}
