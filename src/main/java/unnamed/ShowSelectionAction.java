/*
 * Shows the remove-item confirmation, whose confirm option sends the cost at the selected index.
 */
package unnamed;

import main.GameCanvas;

final class ShowSelectionAction
  implements Action
{
  ShowSelectionAction(InventoryScreen screen) {}
  
  public final void execute()
  {
    GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte)1, new SendSelectedAction(this)));
  }
}
