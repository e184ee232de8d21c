/*
 * Checks the first row of the owner's recipe table, and only if it is valid sends its three values
 * to sendTakeBackItems and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ValidateAndSendAction
  implements Action
{
  ValidateAndSendAction(InventoryScreen screen)
  {
    owner = screen;
  }
  
  public final void execute()
  {
    // When the first value is the -100 marker, only the second must be non-negative; for example,
    // {-100, 3, -1} passes.
    if ((owner.recipeTable[0][0] == -100) && (owner.recipeTable[0][1] < 0))
    {
      GameCanvas.showMessage("Không hợp lệ");
      return;
    }
    
    // Otherwise all three values must be non-negative; for example, {2, 3, -1} is rejected with
    // the invalid message.
    if ((owner.recipeTable[0][0] != -100) && ((owner.recipeTable[0][0] < 0) || (owner.recipeTable[0][1] < 0) || (owner.recipeTable[0][2] < 0)))
    {
      GameCanvas.showMessage("Không hợp lệ");
      return;
    }
    
    GlobalService.getInstance().sendTakeBackItems(owner.recipeTable[0][0], owner.recipeTable[0][1], owner.recipeTable[0][2]);
    GameCanvas.closeDialog();
  }
  
  private InventoryScreen owner;
}
