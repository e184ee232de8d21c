/*
 * Sets the inventory menu flag from the login screen's selection, loads the map only when no
 * animals are loaded yet, then connects to the server.
 */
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
      // The avatar is removed from the active objects, placed at 288,192, and the viewport is set
      // from that position.
      InventoryScreen.activeObjects.removeElement(PlayerAvatar.getInstance());
      
      PlayerAvatar.getInstance().x = 288;
      PlayerAvatar.getInstance().y = 192;
      InventoryScreen.setViewport(PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y);
    } 
    owner.connectToServer();
  }
  
  private LoginScreen owner;
}
