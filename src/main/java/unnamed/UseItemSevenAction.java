/*
 * Sends a receive-gift request with code 7 and the selected index, then shows loading.
 */
package unnamed;

final class UseItemSevenAction implements Action {

  public final void execute() {
    GlobalService.getInstance().sendReceiveGift((byte) 7, InventoryScreen.selectedIndex);
    main.GameCanvas.showLoading();
  }

  UseItemSevenAction(InventoryScreen owner) {
  }
}
