/*
 * Starts the inventory screen's sell input.
 */
package unnamed;

final class ShowSettingsAction
    implements Action {

    private InventoryScreen state;

    ShowSettingsAction(InventoryScreen state1) {
        state = state1;
    }

    public final void execute() {
        state.beginSellInput();
    }
}
