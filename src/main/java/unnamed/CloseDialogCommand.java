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
		ChoiceMenuCommand tmp;
		(tmp = this.menu).owner.resetState();
		InventoryScreen.dialogOpen = false;
	}
}
