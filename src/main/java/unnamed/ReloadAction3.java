/*
 * Calls getInstance on InventoryScreen, then its static enterFarm; the constructor argument is
 * unused.
 */
package unnamed;

final class ReloadAction3
  implements Action
{
  ReloadAction3(StartGameAction2 startGameAction2)
  {
  }

  public final void execute()
  {
    InventoryScreen.getInstance();
    InventoryScreen.enterFarm();
  }
}
