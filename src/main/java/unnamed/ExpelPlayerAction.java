/*
 * Sends family-info request 3 with the player's price field as its argument, then shows the
 * loading indicator.
 */
package unnamed;

final class ExpelPlayerAction implements Action {

  private final ItemInfo2 player;

  public final void execute() {
    GlobalService.getInstance().sendFamilyInfo(3, player.price);
    main.GameCanvas.showLoading();
  }

  ExpelPlayerAction(ConfirmExpelAction owner, ItemInfo2 player) {
    this.player = player;
  }
}
