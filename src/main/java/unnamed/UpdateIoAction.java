/*
 * Runs beginSellStoredInput on the inventory screen supplied at construction whenever the action
 * executes.
 */
package unnamed;

final class UpdateIoAction
  implements Action
{
  UpdateIoAction(InventoryScreen screen)
  {
    owner = screen;
  }
  
  public final void execute()
  {
    owner.beginSellStoredInput();
  }
  
  private InventoryScreen owner;
}
