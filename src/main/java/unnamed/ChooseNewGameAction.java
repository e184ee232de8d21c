/*
 * Asks for confirmation with the lose warning; accepting runs PlayNewGameAction, built with this
 * action as its owner.
 */
package unnamed;

final class ChooseNewGameAction implements Action {

  /**
   * Package-visible so PlayNewGameAction can reach the board through it.
   */
  final ShowRoundAction owner;

  public final void execute() {
    main.GameCanvas.showConfirm(GameText.playLoseWarning, new MenuItem2((byte) 1, new PlayNewGameAction(this)));
  }

  ChooseNewGameAction(ShowRoundAction owner) {
    this.owner = owner;
  }
}
