/*
 * Asks the global service to discard the inventory item at selectedIndex, read when the action
 * runs.
 */
package unnamed;

final class ConfirmExitAction
  implements Action
{
  ConfirmExitAction(ShowConfirmCancelAction menuAction) {}
  
  public final void execute()
  {
    GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
  }
}
