/*
 * Runs useStoredItem on the inventory screen supplied at construction whenever the action
 * executes.
 */
package unnamed;

final class RefreshIoAction
  implements Action
{
  RefreshIoAction(InventoryScreen screen)
  {
    owner = screen;
  }
  
  public final void execute()
  {
    owner.useStoredItem();
  }
  
  private InventoryScreen owner;
}
