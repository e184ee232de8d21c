/*
 * Resets the owning inventory screen by calling resetState when run.
 */
package unnamed;

final class ReturnToMenuAction2 implements Action {
    private InventoryScreen state;

    ReturnToMenuAction2(InventoryScreen gameState) {
        this.state = gameState;
    }

    public final void execute() {
        this.state.resetState();
    }
}
