/*
 * With two or more servers listed, sets state 1 and activates ListPanel; otherwise state 0.
 */
package unnamed;

final class CheckPlayerCountCommand implements Action
{
	private LoginScreen owner;

	CheckPlayerCountCommand(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if (owner.serverList.size() >= 2)
		{
			owner.state = 1;
			ListPanel.active = true;
			return;
		}
		owner.state = 0;
	}
}
