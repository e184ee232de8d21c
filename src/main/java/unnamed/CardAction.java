package unnamed;

final class CardAction implements Action {
    CardAction(ShopSetupAction2 setupScreen) {
    }

    public final void execute() {
        main.GameCanvas.showConfirm(GameText.confirmAction, new MenuItem2((byte) 1, new CardSendAction(this)));
    }
}
