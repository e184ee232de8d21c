/*
 * Casts the item-list entry at selectedIndex to LevelInfo, closes the dialog, then sends a gift
 * request with its level and the fixed bytes -7 and 10.
 */
package unnamed;

import main.GameCanvas;

final class SelectItemAction3
  implements Action
{
  SelectItemAction3(InventoryScreen screen) {}
  
  public final void execute()
  {
    LevelInfo info = (LevelInfo)InventoryScreen.itemList.elementAt(InventoryScreen.selectedIndex);
    GameCanvas.closeDialog();
    GlobalService.getInstance().sendGift(info.level, (byte)-7, (byte)10);
  }
}
