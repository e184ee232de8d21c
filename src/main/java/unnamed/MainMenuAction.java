package unnamed;

import java.util.Vector;

/**
 * Refresh/search menu action.
 */
final class MainMenuAction implements Action {

    MainMenuAction(InventoryScreen screen) {
    }

    /**
     * Shows the "refresh now" and "search" options.
     */
    public final void execute() {
        // A new two-item list is built on every call, and this action is handed to the refresh
        // item.
        Vector items = new Vector();
        // Refresh now option
        items.addElement(new MenuItem2("L\u00e0m m\u1edbi ngay", new NewGameAction(this)));
        // Search option
        items.addElement(new MenuItem2("T\u00ecm ki\u1ebfm", new ShopCloseAltAction(this)));
        // Show menu
        main.GameCanvas.menu.show(items, 0);
    }
}
