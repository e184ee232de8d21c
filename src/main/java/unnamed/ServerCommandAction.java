/*
 * Sends a receive-gift request with type 6 and the selected inventory index, then closes the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class ServerCommandAction
  implements Action
{
  ServerCommandAction(InventoryScreen screen) {}
  
  public final void execute()
  {
    GlobalService.getInstance().sendReceiveGift((byte)6, InventoryScreen.selectedIndex);
    GameCanvas.closeDialog();
  }
}
