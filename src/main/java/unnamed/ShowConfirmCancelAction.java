/*
 * Shows the remove-item confirmation, whose confirm option discards the currently selected
 * inventory item.
 */
package unnamed;

import main.GameCanvas;

final class ShowConfirmCancelAction
  implements Action
{
  ShowConfirmCancelAction(InventoryScreen screen) {}
  
  public final void execute()
  {
    GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte)1, new ConfirmExitAction(this)));
  }
}
