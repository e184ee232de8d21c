/*
 * Runs resetToLogin on the login screen supplied at construction whenever the action executes.
 */
package unnamed;

final class MainRefreshAction
  implements Action
{
  MainRefreshAction(LoginScreen loginScreen)
  {
    owner = loginScreen;
  }
  
  public final void execute()
  {
    owner.resetToLogin();
  }
  
  private LoginScreen owner;
}
