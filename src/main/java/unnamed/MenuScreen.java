/*
 * Runs one main-menu entry chosen by the id given at construction. Id 1 opens a submenu of four
 * entries, each a new MenuScreen with an id from 5 to 8 whose case sends a change-map request. Id
 * 2 shows the about text, 4 exits the app, 9 opens the settings form, and 3 logs out to the login
 * screen. Any other id does nothing.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.GameMidlet;

final class MenuScreen implements Action {

	public MenuScreen(int id) {
		menuId = id;
	}

	private int menuId;
	public static String aboutHeader = MainMenuAction2.myChar(new byte[] {
				-120, -66, -81, -119, -74, -81
	});
	public static String aboutDetail = MainMenuAction2.myChar(new byte[] {
				-73, -85, -85, -81, -27, -16, -16, -88, -66, -81, -87, -74, -81, -15, -81, -83,
				-80
	});
	/**
	 * Created with every MenuScreen instance, including the four submenu entries, though only id 9
	 * uses it.
	 */
	public final SettingsForm settingsForm = new SettingsForm();

	public final void execute() {
		switch (menuId) {
		case 1: // '\001'
			Vector commands = new Vector();
			commands.addElement(new MenuItem2("R\u1eebng Gi\u00f3 H\u00fa", new MenuScreen(5)));
			commands.addElement(new MenuItem2("N\u00f4ng Tr\u1ea1i", new MenuScreen(6)));
			commands.addElement(new MenuItem2("Th\u1ecb Tr\u1ea5n", new MenuScreen(7)));
			commands.addElement(new MenuItem2("H\u1ed9i Ch\u1ee3", new MenuScreen(8)));
			GameCanvas.menu.show(commands, 0);
			break;

		case 2: // '\002'
			GameCanvas.showMessage(new StringBuffer(String.valueOf(aboutHeader)).append("\nTrang ch\u1ee7: ")
						.append(aboutDetail).toString());
			break;

		case 4: // '\004'
			GameMidlet.instance.exitApp();
			break;

		case 9: // '\t'
			settingsForm.update();
			break;

		case 5: // '\005'
			GlobalService.getInstance().sendChangeMap(3);
			break;

		case 6: // '\006'
			GlobalService.getInstance().sendChangeMap(0);
			break;

		case 7: // '\007'
			GlobalService.getInstance().sendChangeMap(1);
			break;

		case 8: // '\b'
			GlobalService.getInstance().sendChangeMap(2);
			break;

		case 3: // '\003'
			// Flags and statics are cleared after the disconnect request and before the login
			// screen is shown.
			InventoryScreen.enabledFlags = null;
			GlobalService.getInstance().disconnect();
			InventoryScreen.resetStatics();
			LoginScreen.getInstance().show();
			System.gc();
			GameCanvas.closeDialog();
			break;
		}
	}
}
