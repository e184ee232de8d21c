/*
 * Runs resetState on the inventory screen supplied at construction whenever the action executes.
 */
package unnamed;

final class IoResetAction2
  implements Action
{
  IoResetAction2(InventoryScreen screen)
  {
    owner = screen;
  }
  
  public final void execute()
  {
    owner.resetState();
  }
  
  private InventoryScreen owner;
}
