package unnamed;

final class UseItemCombinedAction implements Action {

  public final void run() {
    GlobalService.getInstance().sendOpenPocket(InventoryScreen.activeTab, InventoryScreen.selectedIndex);
    main.GameCanvas.showLoading();
  }

  UseItemCombinedAction(InventoryScreen owner) {
  }
}
