/*
 * Calls getInstance on InventoryScreen, then its static enterFarm; the handler argument is unused.
 */
package unnamed;

final class RestartAction4
  implements Action
{
  RestartAction4(ServerMessageHandler serverMessageHandler)
  {
  }

  public final void execute()
  {
    InventoryScreen.getInstance();
    InventoryScreen.enterFarm();
  }
}
