/*
 * Sends renew option 1 for the inventory's selected index, then closes the open dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendPlaceAction
  implements Action
{
  SendPlaceAction(ShowRenewDeleteMenuAction menuAction) {}
  
  public final void execute()
  {
    GlobalService.getInstance().sendRenewOption(1, InventoryScreen.selectedIndex);
    GameCanvas.closeDialog();
  }
}
