/*
 * Opens a two-item popup menu for a chat tab. Both item actions receive this action, so they reach
 * the inventory screen through its owner field.
 */
package unnamed;

import java.util.Vector;

final class ChatTabMenuAction implements Action {
	final InventoryScreen owner ;

	ChatTabMenuAction(InventoryScreen owner){
		this.owner = owner;
	}

	public final void execute() {
		Vector items;
		items = new Vector();
		items.addElement(new MenuItem2("Đóng tab",new RemoveChatTabAction(this)));
		items.addElement(new MenuItem2("Đóng",new CloseChatTabAction(this)));

		main.GameCanvas.menu.show(items, 0);
	}
}
