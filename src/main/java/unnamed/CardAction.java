/*
 * Asks for confirmation, then discards the selected inventory item through CardSendAction.
 */
package unnamed;

final class CardAction implements Action {
    CardAction(ShopSetupAction2 setupScreen) {
    }

    public final void execute() {
        main.GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte) 1, new CardSendAction(this)));
    }
}
