/*
 * Runs resetState on the inventory screen owned by the SetupScreenAction that created this action.
 */
package unnamed;

final class ReturnToSetupAction
  implements Action
{
  ReturnToSetupAction(SetupScreenAction setupAction)
  {
    this.setup = setupAction;
  }
  
  public final void execute()
  {
    SetupScreenAction setup;
    (setup = this.setup).owner.resetState();
  }
  
  private SetupScreenAction setup;
}
