/*
 * Resets the inventory screen, closes the dialog, removes the current popup from the active
 * objects and clears it, then reselects the nearest target with argument 0. The constructor
 * argument is not kept.
 */
package unnamed;

final class ClearSelectionAction2 implements Action
{
    ClearSelectionAction2(final ServerMessageHandler serverMessageHandler) {
    }
    
    public final void execute() {
        InventoryScreen.getInstance().resetState();
        main.GameCanvas.closeDialog();
        InventoryScreen.activeObjects.removeElement(InventoryScreen.popup);
        InventoryScreen.popup = null;
        InventoryScreen.selectNearestTarget(0);
    }
}
