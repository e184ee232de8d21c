/*
 * Moves the avatar to x = 26 plus its speed, resets the owning inventory screen and clears
 * extraSlots; for example, speed 4 gives x = 30.
 */
package unnamed;

final class SetPlayerAndResetAction
  implements Action
{
  SetPlayerAndResetAction(InventoryScreen screen)
  {
    owner = screen;
  }
  
  public final void execute()
  {
    PlayerAvatar.getInstance().x = 26 + PlayerAvatar.getInstance().speed;
    owner.resetState();
    InventoryScreen.extraSlots = null;
  }
  
  private InventoryScreen owner;
}
