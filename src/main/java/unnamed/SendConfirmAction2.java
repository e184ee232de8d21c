/*
 * Asks the global service to discard the inventory item at selectedIndex, read when the action
 * runs.
 */
package unnamed;

final class SendConfirmAction2
  implements Action
{
  SendConfirmAction2(ShowRenewDeleteMenuAction menuAction) {}
  
  public final void execute()
  {
    GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
  }
}
