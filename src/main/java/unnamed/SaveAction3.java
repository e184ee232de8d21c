/*
 * Opens the default inventory view; the handler argument is ignored.
 */
package unnamed;

final class SaveAction3 implements Action {
    SaveAction3(ServerMessageHandler serverMessageHandler) {
    }

    public final void execute() {
        InventoryScreen.openDefault();
    }
}
