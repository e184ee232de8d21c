package unnamed;

final class ResetGameAction
    implements Action {

    ResetGameAction(SaveSlotAction action) {
    }

    public final void perform() {
        InventoryScreen.getInstance();
        InventoryScreen.enterFarm();
    }
}
