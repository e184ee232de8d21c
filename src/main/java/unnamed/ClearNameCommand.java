/*
 * Clears the chat panel, and hides the menu only once the panel text is empty.
 */
package unnamed;

final class ClearNameCommand implements Action
{
	private ChatMenu menu;

	ClearNameCommand(ChatMenu menu)
	{
		this.menu = menu;
	}

	public final void execute()
	{
		menu.panel.clear();
		if (menu.panel.getText().equals(""))
		{
			menu.visible = false;
		}
	}
}
