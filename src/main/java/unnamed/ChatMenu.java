/*
 * A singleton menu with a scrollable panel placed just above the bottom bar. It has three items,
 * and each item's command object receives this menu.
 */
package unnamed;

public final class ChatMenu {
	private static ChatMenu instance = null;

	public MenuPanel panel;
	public boolean visible = false;
	public MenuItem2 closeItem;
	public MenuItem2 chatItem;
	public MenuItem2 deleteItem;
	
	TextInputCallback ticker;
	long lastTick;

	public static ChatMenu getInstance(){

		// Built on the first call and returned unchanged by every later call.
		if (instance==null) {
			instance = new ChatMenu();
			return instance;
		} else {
			return instance;
		}
	}

	protected ChatMenu() {
		closeItem = new MenuItem2("Đóng" , new ClearInputCommand(this));
		chatItem = new MenuItem2("Chat" , new SendNameCommand(this));
		deleteItem = new MenuItem2("Xóa" , new ClearNameCommand(this));
	
		panel = new MenuPanel() ;
		
		this.panel.x = 0 ;
		// The panel's top sits 10 pixels above the bottom bar. For example, with a screen height
		// of 320 and a bar height of 30 it sits at y 280.
		this.panel.y = InventoryScreen.screenHeight - BaseScreen.barHeight - 10 ;
		this.panel.width = InventoryScreen.screenWidth ;
		this.panel.itemHeight = 20 ;
		this.panel.scrollable = true ;
		this.panel.setMaxLength(40) ;
	}
}
