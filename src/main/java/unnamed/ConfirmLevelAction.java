/*
 * Asks for confirmation with the removeFriendConfirm text; accepting runs ChooseLevelAction on the
 * selected entry.
 */
package unnamed;

final class ConfirmLevelAction implements Action {

  public final void execute() {
    main.GameCanvas.showConfirm(GameText.removeFriendConfirm, new MenuItem2((byte) 1, new ChooseLevelAction(this)));
  }

  ConfirmLevelAction(ShowMenuAction3 owner) {
  }
}
