/*
 * Moves the selected row to one before lastX, loads that row's label count into bodyCount, then
 * installs a resume command as the owner's right command.
 */
package unnamed;

final class LevelSelectAction
  implements Action
{
  final InventoryScreen owner;

  LevelSelectAction(InventoryScreen inventoryScreen)
  {
    this.owner = inventoryScreen;
  }

  public final void execute()
  {
    // With lastX 3, lastY becomes 2 and bodyCount is labelTable[2].length, so lastX must be at
    // least 1.
    InventoryScreen.lastY = InventoryScreen.lastX - 1;
    InventoryScreen.bodyCount = InventoryScreen.labelTable[InventoryScreen.lastY].length;
    this.owner.rightCommand = new MenuItem2((byte)1, new ResumeAction(this));
  }
}
