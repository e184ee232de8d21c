/*
 * Calls openCloseMenu on the inventory screen owned by the SetupScreenAction that created this
 * action.
 */
package unnamed;

final class ShowSetupAction
  implements Action
{
  ShowSetupAction(SetupScreenAction setupAction)
  {
    this.setup = setupAction;
  }
  
  public final void execute()
  {
    SetupScreenAction setup;
    (setup = this.setup).owner.openCloseMenu();
  }
  
  private SetupScreenAction setup;
}
