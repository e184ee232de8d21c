/*
 * Shows the canvas menu starting at index 0 with one entry, which runs a LeaveRoomAction when
 * chosen.
 */
package unnamed;

import java.util.Vector;

final class ShowRoomMenuAction implements Action
{
  ShowRoomMenuAction(CrabGameScreen screen)
  {
  }

  public final void execute()
  {
    Vector items = new Vector();
    items.addElement(new MenuItem2("Rời sàn", new LeaveRoomAction(this)));
    main.GameCanvas.menu.show(items, 0);
  }
}
