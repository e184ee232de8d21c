package unnamed;

final class RestartAction4
  implements Action
{
  RestartAction4(ServerMessageHandler serverMessageHandler)
  {
  }

  public final void run()
  {
    InventoryScreen.getInstance();
    InventoryScreen.enterFarm();
  }
}
