package unnamed;

import java.util.Vector;

final class ShowRoomMenuAction implements Action
{
  ShowRoomMenuAction(CrabGameScreen screen)
  {
  }

  public final void run()
  {
    Vector items = new Vector();
    items.addElement(new MenuItem2("Rời sàn", new LeaveRoomAction(this)));
    main.canvas.menu.show(items, 0);
  }
}
