package unnamed;

final class ConfirmQuitCommand implements Action
{
	 ConfirmQuitCommand(QuitPromptCommand parent)
	{
	}

	public final void execute()
	{
		GameService.getInstance().sendUseItemSlot(InventoryScreen.selectedIndex);
	}
}
