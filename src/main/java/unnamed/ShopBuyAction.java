/*
 * Shows the remove-item confirmation; accepting it runs CardSendAction2, which discards the
 * selected item.
 */
package unnamed;

final class ShopBuyAction implements Action {
    ShopBuyAction(ShopMenuInitAction shopMenu) {
    }

    public final void execute() {
        main.GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte) 1, new CardSendAction2(this)));
    }
}
