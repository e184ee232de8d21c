/*
 * Sets the player avatar's x to 26 plus its speed, then resets the state of the screen held by the
 * given action.
 */
package unnamed;

final class ResetSpawnAction implements Action {
    private ShopMenuInitAction screen;

    ResetSpawnAction(ShopMenuInitAction screen) {
        this.screen = screen;
    }

    public final void execute() {
        PlayerAvatar.getInstance().x = 26 + PlayerAvatar.getInstance().speed;
        screen.screen.resetState();
    }
}
