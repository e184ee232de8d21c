/*
 * Runs InventoryScreen.openDefault; the constructor argument is ignored.
 */
package unnamed;

final class ResetAction
  implements Action
{
  ResetAction(ServerMessageHandler serverMessageHandler)
  {
  }

  public final void execute()
  {
    InventoryScreen.openDefault();
  }
}
