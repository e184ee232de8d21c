package unnamed;

import main.GameCanvas;

final class ClearAndSendAction
  implements Action
{
  ClearAndSendAction(InventoryScreen screen) {}
  
  public final void execute()
  {
    GameCanvas.closeMenu();
    GlobalService.getInstance().sendCommand(-42, 0);
  }
}
