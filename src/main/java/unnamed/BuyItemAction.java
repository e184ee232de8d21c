/*
 * Adds the avatar's owner id and display name as an entry on the inventory screen.
 */
package unnamed;

final class BuyItemAction
  implements Action
{
  private PlayerAvatar room;

  BuyItemAction(PlayerAvatar room)
  {
    this.room = room;
  }

  public final void execute()
  {
    InventoryScreen.getInstance().addEntry(this.room.ownerId, this.room.displayName);
  }
}
