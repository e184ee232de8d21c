/*
 * Sends an open-pocket request with the active tab and the selected index, then shows the loading
 * indicator.
 */
package unnamed;

final class UseItemCombinedAction implements Action {

  public final void execute() {
    GlobalService.getInstance().sendOpenPocket(InventoryScreen.activeTab, InventoryScreen.selectedIndex);
    main.GameCanvas.showLoading();
  }

  UseItemCombinedAction(InventoryScreen owner) {
  }
}
