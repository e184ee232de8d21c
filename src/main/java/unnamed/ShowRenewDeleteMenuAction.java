package unnamed;

import java.util.Vector;

final class ShowRenewDeleteMenuAction
    implements Action {

    ShowRenewDeleteMenuAction(InventoryScreen screen) {
    }

    public final void perform() {
        Vector vector;
        (vector = new Vector()).addElement(new MenuItem2("Gia hạn", new RenewItemAction(this)));
        vector.addElement(new MenuItem2("Xóa", new DeleteItemAction(this)));
        main.canvas.menu.show(vector, 0);
    }
}
