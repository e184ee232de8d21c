/*
 * Calls resetToLogin on the owner, the same as RefreshListCommand.
 */
package unnamed;

final class RefreshScreenCommand implements Action
{
	private LoginScreen owner;

	RefreshScreenCommand(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.resetToLogin();
	}
}
