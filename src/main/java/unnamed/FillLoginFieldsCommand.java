/*
 * Clears both fields, sets the password field's input mode to 2, refills account and password from
 * stored strings, then restores the main menu command and calls registerAccount.
 */
package unnamed;

final class FillLoginFieldsCommand implements Action
{
	private LoginScreen owner;

	FillLoginFieldsCommand(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.passwordField.setText("");
		owner.accountField.setText("");
		owner.passwordField.setInputMode((byte)2);
		owner.accountField.setText(GameUtil.loadString("nlcg_onac"));
		owner.passwordField.setText(GameUtil.loadString("nlcg_onpass"));
		owner.passwordOnly = false;
		owner.rightCommand = owner.mainMenu;
		owner.registerAccount();
	}
}
