/*
 * Resets the held inventory screen's state.
 */
package unnamed;

final class ReturnToMenuAction3
    implements Action {

    private InventoryScreen state;

    ReturnToMenuAction3(InventoryScreen state1) {
        state = state1;
    }

    public final void execute() {
        state.resetState();
    }
}
