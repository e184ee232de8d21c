/*
 * Calls CrabGameScreen.releaseAndShowTitle when run; the constructor argument is unused.
 */
package unnamed;

final class LeaveRoomAction
  implements Action
{
  LeaveRoomAction(ShowRoomMenuAction showRoomMenuAction)
  {
  }

  public final void execute()
  {
    CrabGameScreen.releaseAndShowTitle();
  }
}
