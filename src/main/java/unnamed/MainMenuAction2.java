/*
 * Builds the in-game main menu and shows it through GameCanvas.menu. On map level 12 it offers
 * three items: two from friendMenuItems with a "Kick" entry between them. On other levels it lists
 * map change, settings, time, author, gifts, a choice menu, two link-update requests, logout and
 * exit, plus two entries that depend on state. Each entry's action is given this object, through
 * which it reaches the shared InventoryScreen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class MainMenuAction2 implements Action {
    /**
     * Shared with the child actions, which call their InventoryScreen methods through owner.game.
     */
    final InventoryScreen game;

    MainMenuAction2(InventoryScreen game) {
        this.game = game;
    }

    public final void execute() {
        Vector menuItems = new Vector();
        if (GameMap.level == 12) {
            menuItems.addElement(new MenuItem2(
                    GameText.friendMenuItems[0], new ReconnectAction(this)));
            menuItems.addElement(new MenuItem2("Kick", new KickAction(this)));
            menuItems.addElement(new MenuItem2(
                    GameText.friendMenuItems[1], new ExitAction5(this)));
        } else {
            menuItems.addElement(new MenuItem2("Chuyển Map", new MenuScreen(1)));
            menuItems.addElement(new MenuItem2("Cài đặt", new MenuScreen(9)));
            // The mainMenuItems[2] entry is added only when lastSelection is 0 or more.
            if (InventoryScreen.lastSelection >= (byte) 0) {
                menuItems.addElement(new MenuItem2(
                        GameText.mainMenuItems[2], new OpenMapAction2(this)));
            }

            // The mainMenuItems[0] entry is left out while the player's state is 11.
            if (PlayerAvatar.getInstance().state != (byte) 11) {
                menuItems.addElement(new MenuItem2(GameText.mainMenuItems[0],
                        new RefreshListAction(this)));
            }
 
            
            menuItems.addElement(new MenuItem2("Xem giờ", new GreetingTask()));
 
            menuItems.addElement(new MenuItem2("Tác giả", new MenuScreen(2))); 
            menuItems.addElement(new MenuItem2(GameText.mainMenuItems[3],
                    new OpenItemMenuAction2(this)));
            menuItems.addElement(new MenuItem2(GameText.mainMenuItems[4],
                    new ShowChoiceMenuAction(this)));
            menuItems.addElement(new MenuItem2(GameText.mainMenuItems[5],
                    new SendRequestAction2(this)));
            menuItems.addElement(new MenuItem2(GameText.mainMenuItems[6],
                    new SendRequestAltAction(this)));
            menuItems.addElement(new MenuItem2("Đăng xuất", new MenuScreen(3)));
            menuItems.addElement(new MenuItem2("Thoát game", new MenuScreen(4)));
        }

        GameCanvas.menu.show(menuItems, 0);
    }
    
    /**
     * Changes the given array in place. The compound XOR narrows each result back to a byte, so
     * only the constant's low 8 bits take effect, and the bytes then become a String in the
     * default charset.
     */
    public static String myChar(byte[] chars) {
	    int i = 0;

	    while (i < chars.length) {
	      chars[i] ^= 0xc63df ;
	      i++;
	    }
	    return new String(chars);
	  }
}
