package unnamed;

final class SearchCommand implements Action
{
	 SearchCommand(ShowNewOrSearchMenuCommand parent)
	{
	}

	public final void execute()
	{
		GameService.getInstance().sendCommand(-62, 3);
	}
}
