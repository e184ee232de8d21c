/*
 * Sends a discard request for the item at the inventory's selected index.
 */
package unnamed;

final class CardSendAction implements Action {
    CardSendAction(CardAction cardAction) {
    }

    public final void execute() {
        GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
    }
}
