/*
 * Resets the owner's InventoryScreen state, marks world effects expired, and then opens the
 * default inventory view.
 */
package unnamed;

final class ExitAction5 implements Action {
    private MainMenuAction2 owner;

    ExitAction5(MainMenuAction2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainMenuAction2 ctrl;

        ctrl = this.owner;
        ctrl.game.resetState2();
        WorldEffect.markExpired();
        InventoryScreen.openDefault();
    }
}
