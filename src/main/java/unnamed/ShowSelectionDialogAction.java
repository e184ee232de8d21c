package unnamed;

final class ShowSelectionDialogAction
    implements Action {

    ShowSelectionDialogAction(InventoryScreen screen) {
    }

    public final void perform() {
        main.canvas.showConfirm(GameText.removeItemConfirm, new MenuItem2(
                                (byte) 1, new ConfirmSelectionAction(this))
        );
    }
}
