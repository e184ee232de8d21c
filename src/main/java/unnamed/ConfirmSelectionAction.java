package unnamed;

final class ConfirmSelectionAction
    implements Action {

    ConfirmSelectionAction(ShowSelectionDialogAction action) {
    }

    public final void perform() {
        GlobalService.getInstance().sendUseItemSlot(InventoryScreen.selectedIndex);
    }
}
