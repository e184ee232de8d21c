/*
 * Opens a two-entry popup menu whose first entry runs SendPlaceAction and second runs
 * SendConfirmAction2.
 */
package unnamed;

import java.util.Vector;

final class ShowRenewDeleteMenuAction
    implements Action {

    ShowRenewDeleteMenuAction(InventoryScreen screen) {
    }

    public final void execute() {
        Vector vector;
        (vector = new Vector()).addElement(new MenuItem2("Gia hạn", new SendPlaceAction(this)));
        vector.addElement(new MenuItem2("Xóa", new SendConfirmAction2(this)));
        // The menu is shown with the argument 0 alongside the two-entry list.
        main.GameCanvas.menu.show(vector, 0);
    }
}
