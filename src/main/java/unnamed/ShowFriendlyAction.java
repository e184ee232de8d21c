/*
 * Shows loading and sets ownerId to the player's price field. It then requests map change 0 and
 * sets gold to -100.
 */
package unnamed;

final class ShowFriendlyAction implements Action {

  private final ItemInfo2 player;

  public final void execute() {
   main.GameCanvas.showLoading();
    InventoryScreen.ownerId = player.price;
    GlobalService.getInstance().sendChangeMap(0);
  InventoryScreen.gold = -100;
  }

  ShowFriendlyAction(ShowExpelMenuAction owner, ItemInfo2 player) {
    this.player = player;
  }
}
