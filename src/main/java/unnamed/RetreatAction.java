package unnamed;

/**
 * Retreat action - delegates to the screen of the shop setup.
 */
final class RetreatAction implements Action {

    private ShopSetupAction menu;

    RetreatAction(ShopSetupAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        // The screen is reached through the game field of the ShopSetupAction that built this.
        menu.game.beginSellStoredInput();
    }
}
