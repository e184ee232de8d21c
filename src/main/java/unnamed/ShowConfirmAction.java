/*
 * Shows the remove-item confirmation, whose confirm option discards the selected inventory item.
 */
package unnamed;

import main.GameCanvas;

final class ShowConfirmAction
  implements Action
{
  ShowConfirmAction(InventoryScreen screen) {}
  
  public final void execute()
  {
    GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte)1, new ConfirmSendAction(this)));
  }
}
