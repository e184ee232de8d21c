package unnamed;

final class ShowExitPromptAction
    implements Action {

    ShowExitPromptAction(InventoryScreen screen) {
    }

    public final void perform() {
        main.canvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte) 1, new ConfirmRemoveItemAction(this)));
    }
}
