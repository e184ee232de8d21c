/*
 * Calls getInstance, discarding the result, before calling the static enterFarm.
 */
package unnamed;

final class ReloadGameAction implements Action {
    ReloadGameAction(ServerMessageHandler serverMessageHandler) {
    }

    public final void execute() {
        InventoryScreen.getInstance();
        InventoryScreen.enterFarm();
    }
}
