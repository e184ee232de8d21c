/*
 * Calls resetState on the owning inventory screen when this action runs.
 */
package unnamed;

final class HomeAction implements Action {
    private InventoryScreen owner;

    HomeAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetState();
    }
}
