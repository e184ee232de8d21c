/*
 * Sends a cook request with code 0 for the item id of the building at the selected index, then
 * closes the dialog; the constructor keeps nothing.
 */
package unnamed;

/**
 * Load game action.
 */
final class LoadGameAction implements Action {

    LoadGameAction(InventoryScreen screen) {
    }

    public final void execute() {
        GlobalService.getInstance().sendCook((byte) 0, InventoryScreen.buildings[InventoryScreen.selectedIndex].itemId);
        main.GameCanvas.closeDialog();
    }
}
