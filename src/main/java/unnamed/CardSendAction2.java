/*
 * Sends a discard request for the selected inventory index once ShopBuyAction's confirmation is
 * accepted.
 */
package unnamed;

final class CardSendAction2 implements Action {
    CardSendAction2(ShopBuyAction shopBuyAction) {
    }

    public final void execute() {
        GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
    }
}
