/*
 * Resets the inventory screen singleton after an item use.
 */
package unnamed;

final class ReloadAction2 implements Action {
    ReloadAction2(ServerMessageHandler serverMessageHandler) {
    }

    public final void execute() {
        InventoryScreen.getInstance().resetAfterUse();
    }
}
