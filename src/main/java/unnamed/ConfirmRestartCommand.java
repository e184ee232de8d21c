package unnamed;

final class ConfirmRestartCommand implements Action
{
	 ConfirmRestartCommand(RestartPromptCommand parent)
	{
	}

	public final void execute()
	{
		GameService.getInstance().sendUseItemSlot(InventoryScreen.selectedIndex);
	}
}
