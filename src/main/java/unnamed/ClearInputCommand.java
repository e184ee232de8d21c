/*
 * Empties the chat panel text and hides the chat menu.
 */
package unnamed;

final class ClearInputCommand implements Action
{
	private ChatMenu menu;

	ClearInputCommand(ChatMenu menu)
	{
		this.menu = menu;
	}

	public final void execute()
	{
		menu.panel.setText("");
		menu.visible = false;
	}
}
