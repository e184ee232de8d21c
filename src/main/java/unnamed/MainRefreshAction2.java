/*
 * Runs resetToLogin on the login screen supplied at construction whenever the action executes.
 */
package unnamed;

final class MainRefreshAction2
  implements Action
{
  MainRefreshAction2(LoginScreen loginScreen)
  {
    owner = loginScreen;
  }
  
  public final void execute()
  {
    owner.resetToLogin();
  }
  
  private LoginScreen owner;
}
