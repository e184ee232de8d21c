/*
 * Confirm choice of RestartPromptCommand; calls sendDiscardItem with the shared selected index.
 */
package unnamed;

final class ConfirmRestartCommand implements Action
{
	 ConfirmRestartCommand(RestartPromptCommand parent)
	{
	}

	public final void execute()
	{
		GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
	}
}
