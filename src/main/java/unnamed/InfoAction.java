/*
 * Resets the owning inventory screen by calling its resetState when run.
 */
package unnamed;

final class InfoAction implements Action {
    private InventoryScreen state;

    InfoAction(InventoryScreen gameState) {
        this.state = gameState;
    }

    public final void execute() {
        this.state.resetState();
    }
}
