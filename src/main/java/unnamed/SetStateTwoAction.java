/*
 * Restores the normal login form. The account and password texts are reloaded from the stored
 * strings under the keys shown, and all three mode flags are cleared. The account field takes
 * focus at index 0 with its command in the center, and the three fields get their standard labels.
 */
package unnamed;

final class SetStateTwoAction
  implements Action
{
  SetStateTwoAction(LoginScreen loginScreen)
  {
    owner = loginScreen;
  }
  
  public final void execute()
  {
    owner.passwordField.setInputMode((byte)2);
    owner.accountField.setText(GameUtil.loadString("nlcg_onac"));
    owner.passwordField.setText(GameUtil.loadString("nlcg_onpass"));
    owner.passwordOnly = false;
    owner.registering = false;
    owner.quickLogin = false;
    owner.confirmField.focused = false;
    owner.passwordField.focused = false;
    owner.accountField.focused = true;
    owner.selectedIndex = 0;
    owner.centerCommand = owner.accountField.command;
    owner.rightCommand = owner.mainMenu;
    owner.accountField.label = GameText.account;
    owner.passwordField.label = GameText.password;
    owner.confirmField.label = GameText.confirmPassword;
    owner.subState = 0;
  }
  
  private LoginScreen owner;
}
