/*
 * Running this action only resets the owning inventory screen's state.
 */
package unnamed;

final class MenuAction implements Action {
    private InventoryScreen owner;

    MenuAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetState();
    }
}
