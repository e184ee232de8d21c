/*
 * Resets the state of the inventory screen passed to the constructor whenever the action runs.
 */
package unnamed;

final class ExitGameAction2 implements Action {
    private InventoryScreen game;

    ExitGameAction2(InventoryScreen game) {
        this.game = game;
    }

    public final void execute() {
        this.game.resetState();
    }
}
