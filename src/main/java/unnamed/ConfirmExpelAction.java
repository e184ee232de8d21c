/*
 * Shows a fixed confirmation prompt; its accept item, code 1, passes the same player on to
 * ExpelPlayerAction, which sends the request.
 */
package unnamed;

final class ConfirmExpelAction implements Action {

  private final ItemInfo2 player;

  public final void execute() {
    main.GameCanvas.showConfirm("Bạn có thật sự muốn trục xuất người này không?", new MenuItem2((byte) 1, new ExpelPlayerAction(this, player)));
  }

  ConfirmExpelAction(ShowExpelMenuAction owner, ItemInfo2 player) {
    this.player = player;
  }
}
