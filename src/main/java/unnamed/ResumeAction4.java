/*
 * Calls the static InventoryScreen.confirmGift, so no owner state is passed.
 */
package unnamed;

final class ResumeAction4 implements Action {
    private InventoryScreen owner;

    ResumeAction4(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        InventoryScreen.confirmGift();
    }
}
