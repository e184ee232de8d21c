/*
 * Applies fertilizer on the owning screen, then runs its center command's action, which must be
 * set.
 */
package unnamed;

final class UndoAction implements Action {
    private InventoryScreen owner;

    UndoAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.applyFertilizer();
        this.owner.centerCommand.action.execute();
    }
}
