/*
 * Submits the chat text to ticker at most once per 2000 ms, then empties and hides the panel.
 */
package unnamed;

final class SendNameCommand implements Action
{
	private ChatMenu menu;

	SendNameCommand(ChatMenu menu)
	{
		this.menu = menu;
	}

	public final void execute()
	{
		long now;
		if ((now = System.currentTimeMillis()) - menu.lastTick < 2000L)
		{
			return;
		}
		// With no ticker nothing happens and lastTick is unchanged.
		if (menu.ticker != null)
		{
			menu.ticker.onInput(menu.panel.getText());
			menu.panel.setText("");
			menu.visible = false;
			menu.lastTick = now;
		}
	}
}
