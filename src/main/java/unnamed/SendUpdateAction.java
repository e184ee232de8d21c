/*
 * Passes the inventory's selected index to sendPlaceFood on the global service, then closes the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendUpdateAction
  implements Action
{
  SendUpdateAction(InventoryScreen screen) {}
  
  public final void execute()
  {
    GlobalService.getInstance().sendPlaceFood(InventoryScreen.selectedIndex);
    GameCanvas.closeDialog();
  }
}
