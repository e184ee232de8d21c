/*
 * Sends renew option 0 for the inventory's selected index, then closes the open dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendExtendAction
  implements Action
{
  SendExtendAction(ShowExtendDeleteMenuAction menuAction) {}
  
  public final void execute()
  {
    GlobalService.getInstance().sendRenewOption(0, InventoryScreen.selectedIndex);
    GameCanvas.closeDialog();
  }
}
