/*
 * Sends a guide request for InventoryScreen.selectedIndex through GlobalService. The constructor
 * argument is ignored.
 */
package unnamed;

final class ConfirmIndexAction implements Action
{
    ConfirmIndexAction(final InventoryScreen gameState) {
    }
    
    public final void execute() {
        GlobalService.getInstance().sendGuideRequest(InventoryScreen.selectedIndex);
    }
}
