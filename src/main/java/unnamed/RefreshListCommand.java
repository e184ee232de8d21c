/*
 * Returns the owner login screen to login through resetToLogin.
 */
package unnamed;

final class RefreshListCommand implements Action
{
	private LoginScreen owner;

	RefreshListCommand(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.resetToLogin();
	}
}
