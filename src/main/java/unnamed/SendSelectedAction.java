/*
 * Looks up the cost at the selected inventory index, passes it to sendClearFamilyWarehouse, then
 * closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendSelectedAction
  implements Action
{
  SendSelectedAction(ShowSelectionAction menuAction) {}
  
  public final void execute()
  {
    GlobalService.getInstance().sendClearFamilyWarehouse(InventoryScreen.costs[InventoryScreen.selectedIndex]);
    GameCanvas.closeDialog();
  }
}
