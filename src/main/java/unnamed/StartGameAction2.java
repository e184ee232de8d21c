/*
 * Closes the dialog, stores the avatar's owner id as a byte in InventoryScreen, asks the server
 * for map 0, then installs a left command that calls enterFarm again.
 */
package unnamed;

final class StartGameAction2 implements Action
{
  private PlayerAvatar room;

  StartGameAction2(PlayerAvatar room)
  {
    this.room = room;
  }

  public final void execute()
  {
    main.GameCanvas.closeDialog();
    InventoryScreen.ownerId = (byte)this.room.ownerId;
    GlobalService.getInstance().sendChangeMap(0);
    InventoryScreen.getInstance().leftCommand = new MenuItem2((byte)7, new ReloadAction3(this));
  }
}
