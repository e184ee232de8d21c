package unnamed;

import main.GameCanvas;

final class ClearAndSendZeroAction
  implements Action
{
  ClearAndSendZeroAction(ChooseGameScreen screen) {}
  
  public final void execute()
  {
    GameCanvas.closeMenu();
    GlobalService.getInstance().sendIntRequest21(0);
  }
}
