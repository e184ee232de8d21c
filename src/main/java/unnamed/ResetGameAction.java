/*
 * Enters the farm through the inventory screen's static entry point.
 */
package unnamed;

final class ResetGameAction
    implements Action {

    ResetGameAction(SaveSlotAction action) {
    }

    public final void execute() {
        InventoryScreen.getInstance();
        InventoryScreen.enterFarm();
    }
}
