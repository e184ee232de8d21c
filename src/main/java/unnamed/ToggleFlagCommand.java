/*
 * Flips the login screen's showPassword flag between true and false on each run.
 */
package unnamed;

final class ToggleFlagCommand implements Action
{
	private LoginScreen owner;

	ToggleFlagCommand(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if (owner.showPassword)
		{
			owner.showPassword = false;
			return;
		}
		owner.showPassword = true;
	}
}
