/*
 * Delegates straight to the login screen's submitLogin with no checks of its own.
 */
package unnamed;

final class RedrawCommand implements Action
{
	private LoginScreen owner;

	RedrawCommand(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.submitLogin();
	}
}
