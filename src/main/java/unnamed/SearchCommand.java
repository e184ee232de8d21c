/*
 * Search entry of the new-or-search menu; calls sendCommand with -62 and 3.
 */
package unnamed;

final class SearchCommand implements Action
{
	 SearchCommand(ShowNewOrSearchMenuCommand parent)
	{
	}

	public final void execute()
	{
		GlobalService.getInstance().sendCommand(-62, 3);
	}
}
