/*
 * Delegates to the login screen's sendRegisterRequest with no checks of its own.
 */
package unnamed;

final class RefreshMenuCommand implements Action
{
	private LoginScreen owner;

	RefreshMenuCommand(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.sendRegisterRequest();
	}
}
