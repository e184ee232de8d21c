/*
 * Opens a two-item menu whose confirm entry runs ConfirmDialogCommand and whose close entry runs
 * CloseDialogCommand, both reading owner through this command.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class ChoiceMenuCommand implements Action
{
	final InventoryScreen owner;

	  ChoiceMenuCommand(InventoryScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		Vector items;
		(items = new Vector()).addElement(new MenuItem2("Xác nhận", new ConfirmDialogCommand(this)));
		items.addElement(new MenuItem2("Đóng", new CloseDialogCommand(this)));
		GameCanvas.menu.show(items, 0);
	}
}
