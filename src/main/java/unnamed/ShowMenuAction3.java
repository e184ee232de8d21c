/*
 * Builds a three-entry menu, each entry bound to an action constructed with this object, and shows
 * it with the first entry selected.
 */
package unnamed;

import main.GameCanvas;

import java.util.Vector;

final class ShowMenuAction3
  implements Action
{
  ShowMenuAction3(InventoryScreen screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    Vector vector = new Vector();
    
    vector.addElement(new MenuItem2("Thăm vườn", new EnterStageTwoAction(this)));
    vector.addElement(new MenuItem2("Cập nhật", new ExitStageAction(this)));
    vector.addElement(new MenuItem2("Xóa", new ConfirmLevelAction(this)));
    GameCanvas.menu.show(vector, 0);
  }
  
  final InventoryScreen screen;
}
