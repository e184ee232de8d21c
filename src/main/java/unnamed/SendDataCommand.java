/*
 * Calls sendRenewPrice with 2, the shared selected index and owner's second selection, then closes
 * the dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendDataCommand implements Action
{
	private InventoryScreen owner;

	SendDataCommand(InventoryScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		GlobalService.getInstance().sendRenewPrice(2, InventoryScreen.selectedIndex, owner.selectedIndex2);
		GameCanvas.closeDialog();
	}
}
