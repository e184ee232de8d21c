/*
 * Prepares InventoryScreen for a cook choice. It disables selling, scrolls to the selected entry
 * and zeroes every entries2 stock mark, so CraftAction later sends only entries marked afterwards.
 * Then it installs the right (cook 1), left (purchase) and centre (open world) commands.
 */
package unnamed;

final class SetupMenuAction implements Action {
    SetupMenuAction(ServerMessageHandler owner) {
    }

    public final void execute() {
        InventoryScreen.getInstance().canSell = false;
        ListScroller.ensureVisible(InventoryScreen.selectedIndex);

        for (byte i = 0; i < InventoryScreen.entries2.length; i++) {
            InventoryScreen.entries2[i].stock = 0;
        }

        InventoryScreen.getInstance().rightCommand = new MenuItem2(
                (byte) 9, new SendItemOneAltAction(this));
        InventoryScreen.getInstance().leftCommand = new MenuItem2(
                (byte) 8, new SendItemPurchaseAction(this));
        InventoryScreen.getInstance().centerCommand = new MenuItem2(
                (byte) 3, new OpenWorldAction(this));
    }
}
