/*
 * Clears InventoryScreen's closing flag and installs three commands. Right sends cook request 1
 * and left sends cook request 3, both for the selected entry; centre opens the map.
 */
package unnamed;

final class SetupTradeMenuAction implements Action {
    SetupTradeMenuAction(ServerMessageHandler owner) {
    }

    public final void execute() {
        InventoryScreen.getInstance().closing = false;
        InventoryScreen.getInstance().rightCommand = new MenuItem2((byte) 9,
            new SendItemOneAction(this));
        InventoryScreen.getInstance().leftCommand = new MenuItem2((byte) 8,
            new SendItemAction4(this));
        InventoryScreen.getInstance().centerCommand = new MenuItem2((byte) 3,
            new MapOpenAction(this));
    }
}
