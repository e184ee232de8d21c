/*
 * Runs the owning inventory screen's resetWorldState when chosen.
 */
package unnamed;

final class RefreshAction5 implements Action {
    private InventoryScreen owner;

    RefreshAction5(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetWorldState();
    }
}
