/*
 * Switches the login screen into quick-login mode with focus on the password field at index 1.
 * That field receives a copy of the account text, input mode 3 and the account label.
 */
package unnamed;

final class SetStateOneAction
  implements Action
{
  SetStateOneAction(LoginScreen loginScreen)
  {
    owner = loginScreen;
  }
  
  public final void execute()
  {
    owner.registering = false;
    owner.quickLogin = true;
    owner.passwordOnly = false;
    
    owner.passwordField.focused = true;
    
    owner.selectedIndex = 1;
    owner.accountField.focused = false;
    owner.confirmField.focused = false;
    
    owner.centerCommand = owner.passwordField.command;
    // The register menu becomes the right command and the password field's command becomes the
    // center command.
    owner.rightCommand = owner.registerMenu;
    owner.passwordField.setText(owner.accountField.getText());
    owner.passwordField.setInputMode((byte)3);
    owner.passwordField.label = GameText.account;
    owner.subState = 0;
  }
  
  private LoginScreen owner;
}
