/*
 * Sends a dating selection for the ownerId of the avatar captured at construction; the screen
 * argument is ignored.
 */
package unnamed;

final class UseItemAction2 implements Action {
    private final PlayerAvatar item;

    UseItemAction2(InventoryScreen screen, PlayerAvatar item) {
        this.item = item;
    }

    public final void execute() {
        GlobalService.getInstance().sendSelectDating(this.item.ownerId);
    }
}
