/*
 * Asks the global service to discard the inventory item at selectedIndex when it runs.
 */
package unnamed;

final class SendConfirmAction3
  implements Action
{
  SendConfirmAction3(ShowExitPromptAction menuAction) {}
  
  public final void execute()
  {
    GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
  }
}
