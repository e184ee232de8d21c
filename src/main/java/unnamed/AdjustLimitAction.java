/*
 * Moves the shared player avatar to a horizontal position derived from its speed, then resets the
 * held inventory screen.
 */
package unnamed;

final class AdjustLimitAction
    implements Action {

    private InventoryScreen state;

    AdjustLimitAction(InventoryScreen state1) {
        state = state1;
    }

    public final void execute() {
        // x becomes 26 plus the avatar's speed, e.g. speed 4 gives x = 30.
        PlayerAvatar.getInstance().x = 26 + PlayerAvatar.getInstance().speed;
        state.resetState();
    }
}
