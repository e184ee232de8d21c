/*
 * Sets the player avatar's x to 26 plus its speed, then resets the state of the screen reached
 * through the setup action.
 */
package unnamed;

/**
 * Start action.
 */
final class StartAction implements Action {

    private ShopSetupAction menu;

    StartAction(ShopSetupAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        PlayerAvatar.getInstance().x = 26 + PlayerAvatar.getInstance().speed;
        menu.game.resetState();
    }
}
