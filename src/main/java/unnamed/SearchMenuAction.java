package unnamed;

import java.util.Vector;

/**
 * Search menu action - displays search/refresh menu.
 */
final class SearchMenuAction implements Action {

    SearchMenuAction(InventoryScreen screen) {
    }

    /**
     * Executes search/refresh menu display.
     */
    public final void execute() {
        // The same labels as MainMenuAction, but bound to RestartAction3 and ShopCloseAction.
        Vector items = new Vector();
        // Refresh now option
        items.addElement(new MenuItem2("L\u00e0m m\u1edbi ngay", new RestartAction3(this)));
        // Search option
        items.addElement(new MenuItem2("T\u00ecm ki\u1ebfm", new ShopCloseAction(this)));
        // Show menu
        main.GameCanvas.menu.show(items, 0);
    }
}
