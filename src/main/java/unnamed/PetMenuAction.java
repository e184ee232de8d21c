/*
 * Opens a two-item menu: renewal through RenewAction and deletion through
 * ConfirmResetDialogAction. Both receive this action, and the screen argument is not kept.
 */
package unnamed;

import java.util.Vector;

final class PetMenuAction implements Action {

    PetMenuAction(InventoryScreen inventoryScreen) {
	}

	public final void execute() {
		Vector items;
		
		items = new Vector();
		
		items.addElement(new MenuItem2("Gia hạn", new RenewAction(this)));
		items.addElement(new MenuItem2("Xóa", new ConfirmResetDialogAction(this)));

		main.GameCanvas.menu.show(items, 0);
	}
}
