/*
 * Closes the open dialog, then calls sendIntRequest21 on the global service with the value 0.
 */
package unnamed;

import main.GameCanvas;

final class ClearAndSendZeroAction
  implements Action
{
  ClearAndSendZeroAction(ChooseGameScreen screen) {}
  
  public final void execute()
  {
    GameCanvas.closeDialog();
    GlobalService.getInstance().sendIntRequest21(0);
  }
}
