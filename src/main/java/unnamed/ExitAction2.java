/*
 * When chosen, runs resetState on the owning inventory screen.
 */
package unnamed;

final class ExitAction2 implements Action {
    private InventoryScreen owner;

    ExitAction2(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetState();
    }
}
