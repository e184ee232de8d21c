/*
 * Hands off to resetWorldState on the inventory screen given at construction.
 */
package unnamed;

/**
 * Refresh action for map data.
 */
final class RefreshAction4 implements Action {

    private InventoryScreen game;

    RefreshAction4(InventoryScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.resetWorldState();
    }
}
