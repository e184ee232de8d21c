/*
 * Closes the dialog, sends the itemId of the screen's current item through sendIntRequest21, then
 * sends request 3.
 */
package unnamed;

import main.GameCanvas;

final class SelectAndSendAction
  implements Action
{
  SelectAndSendAction(ChooseGameScreen chooseGameScreen)
  {
    screen = chooseGameScreen;
  }
  
  public final void execute()
  {
    GameCanvas.closeDialog();
    // The index must point at an existing element of items, or the array lookup throws before
    // either request is sent.
    GlobalService.getInstance().sendIntRequest21(screen.items[screen.index].itemId);
    GlobalService.getInstance().sendRequest3();
  }
  
  private ChooseGameScreen screen;
}
