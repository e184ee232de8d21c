/*
 * Delegates directly to the owning inventory screen's resetState method.
 */
package unnamed;

final class OptionsAction implements Action {
    private InventoryScreen owner;

    OptionsAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetState();
    }
}
