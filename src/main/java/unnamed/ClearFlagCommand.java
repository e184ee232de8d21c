/*
 * Deactivates the shared ListPanel flag; the menu item argument is ignored.
 */
package unnamed;

final class ClearFlagCommand implements Action
{
	 ClearFlagCommand(MenuItemAction item)
	{
	}

	public final void execute()
	{
		ListPanel.active = false;
	}
}
