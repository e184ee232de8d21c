/*
 * Moves the player to x = 26 plus its speed, then resets the owning ShopMenuInit's screen state.
 */
package unnamed;

final class ResumeAction2 implements Action {
    private ShopMenuInit menu;
    
    ResumeAction2(final ShopMenuInit menu) {
        this.menu = menu;
    }
    
    public final void execute() {
        PlayerAvatar.getInstance().x = 26 + PlayerAvatar.getInstance().speed;
        this.menu.screen.resetState();
    }
}
