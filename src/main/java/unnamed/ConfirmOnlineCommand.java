/*
 * Accept choice of ConfirmStartCommand's prompt; calls sendCommand with -62 and 2.
 */
package unnamed;

final class ConfirmOnlineCommand implements Action
{
	 ConfirmOnlineCommand(ConfirmStartCommand parent)
	{
	}

	public final void execute()
	{
		GlobalService.getInstance().sendCommand(-62, 2);
	}
}
