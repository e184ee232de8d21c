/*
 * Runs resetToLogin on the login screen supplied at construction whenever the action executes.
 */
package unnamed;

final class MainRefreshAction3
  implements Action
{
  MainRefreshAction3(LoginScreen loginScreen)
  {
    owner = loginScreen;
  }
  
  public final void execute()
  {
    owner.resetToLogin();
  }
  
  private LoginScreen owner;
}
