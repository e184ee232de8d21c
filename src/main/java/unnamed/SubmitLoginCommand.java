/*
 * With a non-empty password field, requests a register code from its text, then refills both
 * fields from stored strings and restores the main menu command.
 */
package unnamed;

final class SubmitLoginCommand implements Action
{
	private LoginScreen owner;

	SubmitLoginCommand(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if (owner.passwordField.getText().equals(""))
		{
			return;
		}
		owner.requestRegisterCode(owner.passwordField.getText());
		owner.passwordField.setText("");
		owner.accountField.setText("");
		owner.passwordField.setInputMode((byte)2);
		owner.accountField.setText(GameUtil.loadString("nlcg_onac"));
		owner.passwordField.setText(GameUtil.loadString("nlcg_onpass"));
		owner.quickLogin = false;
		owner.rightCommand = owner.mainMenu;
	}
}
