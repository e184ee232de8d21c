/*
 * Sends a wedding kick for the owner of the entity at selectedIndex; that element must be a
 * PlayerAvatar or the cast throws.
 */
package unnamed;

final class SelectItemAction4 implements Action {

    SelectItemAction4(InventoryScreen screen) {
    }

    public final void execute() {
        PlayerAvatar playerAvatar = (PlayerAvatar) InventoryScreen.entities.elementAt(InventoryScreen.selectedIndex);
        GlobalService.getInstance().sendWeddingKick(playerAvatar.ownerId);
    }
}
