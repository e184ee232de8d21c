/*
 * Opens a two-entry menu with the first entry selected. The first entry sends renew option 0 and
 * the second discards the selected inventory item.
 */
package unnamed;

import main.GameCanvas;

import java.util.Vector;

final class ShowExtendDeleteMenuAction
  implements Action
{
  ShowExtendDeleteMenuAction(InventoryScreen screen) {}
  
  public final void execute()
  {
    Vector vector = new Vector();
    vector.addElement(new MenuItem2("Gia hạn", new SendExtendAction(this)));
    vector.addElement(new MenuItem2("Xóa", new SendConfirmAction(this)));
    GameCanvas.menu.show(vector, 0);
  }
}
