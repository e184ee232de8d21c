package unnamed;

final class AdvanceLevelAction implements Action {
    AdvanceLevelAction(InventoryScreen screen) {
    }

    public final void perform() {
        GlobalService.getInstance().sendEventDataRequest(InventoryScreen.selectedIndex + 1);
        main.canvas.startNextLevel();
    }
}
