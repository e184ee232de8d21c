/*
 * Sets the player avatar's x to 26 plus its speed, then resets the owning inventory screen through
 * resetState.
 */
package unnamed;

final class SetupResetAction implements Action {
    private ShopSetupAction2 setup;

    SetupResetAction(ShopSetupAction2 setupScreen) {
        this.setup = setupScreen;
    }

    public final void execute() {
        PlayerAvatar.getInstance().x = 26 + PlayerAvatar.getInstance().speed;
        this.setup.owner.resetState();
    }
}
