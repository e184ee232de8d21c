package unnamed;

final class OpenMapAction
  implements Action
{
  OpenMapAction(LoginScreen loginScreen)
  {
    owner = loginScreen;
  }
  
  public final void execute()
  {
    InventoryScreen.hasMenu = owner.selectedIndex != 0;
    if (GameMap.animals == null) {
      InventoryScreen.getInstance().clearState();
      GameMap.level = 100;
      GameMap.loadMap("map");
      InventoryScreen.mapObjects.removeElement(PlayerAvatar.getInstance());
      
      PlayerAvatar.getInstance().posX = 288;
      PlayerAvatar.getInstance().posY = 192;
      InventoryScreen.setViewport(PlayerAvatar.getInstance().posX, PlayerAvatar.getInstance().posY);
    } 
    owner.connectToServer();
  }
  
  private LoginScreen owner;
}
