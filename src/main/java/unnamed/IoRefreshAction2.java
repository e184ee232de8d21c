/*
 * Runs resetState on the inventory screen supplied at construction whenever the action executes.
 */
package unnamed;

final class IoRefreshAction2
  implements Action
{
  IoRefreshAction2(InventoryScreen screen)
  {
    owner = screen;
  }
  
  public final void execute()
  {
    owner.resetState();
  }
  
  private InventoryScreen owner;
}
