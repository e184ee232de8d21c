/*
 * Confirmed removal: calls sendDiscardItem with the shared selected inventory index.
 */
package unnamed;

final class ConfirmQuitCommand implements Action
{
	 ConfirmQuitCommand(QuitPromptCommand parent)
	{
	}

	public final void execute()
	{
		GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
	}
}
