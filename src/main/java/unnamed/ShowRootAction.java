/*
 * Asks InventoryScreen to select the nearest target with argument 1. If the selection sits on
 * layer 5, it is cast to Enemy and the screen builds its plot actions; that cast relies on layer 5
 * holding only Enemy objects.
 */
package unnamed;

final class ShowRootAction implements Action {

    private InventoryScreen game;

    ShowRootAction(InventoryScreen t) {
        this.game = t;
    }

    @Override
    public final void execute() {
        InventoryScreen.selectNearestTarget(1);
        if (InventoryScreen.selectedItem != null && InventoryScreen.selectedItem.layer == 5) {
            this.game.buildPlotActions((Enemy) InventoryScreen.selectedItem);
        }
    }
}
