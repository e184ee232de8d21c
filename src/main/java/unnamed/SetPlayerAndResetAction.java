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
    PlayerAvatar.getInstance().posX = 26 + PlayerAvatar.getInstance().x;
    owner.resetState();
    InventoryScreen.extraSlots = null;
  }
  
  private InventoryScreen owner;
}
