/*
 * Sends cook request 3 with the cost at selectedIndex passed through GameUtil.abs, then shows
 * loading.
 */
package unnamed;

final class UseSpiritAction implements Action {

  public final void execute() {
    GlobalService.getInstance().sendCook((byte) 3, GameUtil.abs(InventoryScreen.costs[InventoryScreen.selectedIndex]));
    main.GameCanvas.showLoading();
  }

  UseSpiritAction(InventoryScreen owner) {
  }
}
