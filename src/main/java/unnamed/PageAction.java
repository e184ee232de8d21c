/*
 * Calls the inventory screen's initGuide when run.
 */
package unnamed;

final class PageAction implements Action {
    private InventoryScreen state;

    PageAction(InventoryScreen gameState) {
        this.state = gameState;
    }

    public final void execute() {
        this.state.initGuide();
    }
}
