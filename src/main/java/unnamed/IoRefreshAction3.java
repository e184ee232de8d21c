/*
 * Runs beginItemSelect on the inventory screen supplied at construction whenever the action
 * executes.
 */
package unnamed;

final class IoRefreshAction3
  implements Action
{
  IoRefreshAction3(InventoryScreen screen)
  {
    owner = screen;
  }
  
  public final void execute()
  {
    owner.beginItemSelect();
  }
  
  private InventoryScreen owner;
}
