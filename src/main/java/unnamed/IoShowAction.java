/*
 * Runs openCloseMenu on the inventory screen supplied at construction whenever the action
 * executes.
 */
package unnamed;

final class IoShowAction
  implements Action
{
  IoShowAction(InventoryScreen screen)
  {
    owner = screen;
  }
  
  public final void execute()
  {
    owner.openCloseMenu();
  }
  
  private InventoryScreen owner;
}
