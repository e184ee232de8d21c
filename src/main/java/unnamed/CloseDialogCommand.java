/*
 * Close entry of ChoiceMenuCommand's menu: resets the inventory screen and clears dialogOpen
 * without sending anything.
 */
package unnamed;

final class CloseDialogCommand implements Action
{
	private ChoiceMenuCommand menu;

	CloseDialogCommand(ChoiceMenuCommand menu)
	{
		this.menu = menu;
	}

	public final void execute()
	{
		this.menu.owner.resetState();
		InventoryScreen.dialogOpen = false;
	}
}
