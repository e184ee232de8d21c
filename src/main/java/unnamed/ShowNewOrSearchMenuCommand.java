/*
 * Opens a two-entry menu whose first entry runs ConfirmStartCommand and whose second runs
 * SearchCommand; the screen argument is ignored.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class ShowNewOrSearchMenuCommand implements Action
{
	 ShowNewOrSearchMenuCommand(InventoryScreen screen)
	{
	}

	public final void execute()
	{
		Vector items;
		(items = new Vector()).addElement(new MenuItem2("Làm mới ngay", new ConfirmStartCommand(this)));
		items.addElement(new MenuItem2("Tìm kiếm", new SearchCommand(this)));
		GameCanvas.menu.show(items, 0);
	}
}
