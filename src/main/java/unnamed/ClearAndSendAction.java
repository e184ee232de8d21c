/*
 * Closes the open dialog, then sends command -42 with argument 0 through the global service.
 */
package unnamed;

import main.GameCanvas;

final class ClearAndSendAction
  implements Action
{
  ClearAndSendAction(InventoryScreen screen) {}
  
  public final void execute()
  {
    GameCanvas.closeDialog();
    GlobalService.getInstance().sendCommand(-42, 0);
  }
}
