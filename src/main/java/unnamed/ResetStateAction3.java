/*
 * Switches the login screen into a password-change form. The flags are set for that mode, the
 * fields are relabelled account, old password and new password, the confirm field is emptied, and
 * the login menu becomes the right command.
 */
package unnamed;

final class ResetStateAction3
  implements Action
{
  ResetStateAction3(LoginScreen loginScreen)
  {
    owner = loginScreen;
  }
  
  public final void execute()
  {
    owner.registering = false;
    owner.quickLogin = false;
    owner.passwordOnly = true;
    owner.centerCommand = owner.passwordField.command;
    owner.rightCommand = owner.loginMenu;
    owner.passwordField.setText(owner.passwordField.getText());
    owner.passwordField.setInputMode((byte)2);
    owner.confirmField.setText(""); owner.confirmField.setInputMode((byte)2);
    // Focus goes to the first empty field: an empty account gives index 0, otherwise an empty
    // password gives 1, and otherwise the confirm field takes index 2.
    if (owner.accountField.getText().compareTo("") == 0) {
      owner.selectedIndex = 0;
      owner.accountField.focused = true;
      owner.passwordField.focused = false; owner.confirmField.focused = false;
    } else if (owner.passwordField.getText().compareTo("") == 0) {
      owner.selectedIndex = 1;
      owner.accountField.focused = false;
      owner.passwordField.focused = true; owner.confirmField.focused = false;
    } else {
      owner.selectedIndex = 2;
      owner.accountField.focused = false;
      owner.passwordField.focused = false; owner.confirmField.focused = true;
    }   owner.accountField.label = GameText.account;
    owner.passwordField.label = GameText.oldPassword;
    owner.confirmField.label = GameText.newPassword;
    owner.subState = 0;
  }
  
  private LoginScreen owner;
}
