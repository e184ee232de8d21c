package unnamed;

/** Puts the selected bag item up for sale in the player's market stall: asks quantity and price. */
final class StallItemAction implements Action {
    private InventoryScreen screen;

    StallItemAction(InventoryScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.beginStackSelect();
    }
}
