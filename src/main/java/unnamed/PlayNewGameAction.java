/*
 * Runs the board's restart button action, reached through ChooseNewGameAction, then
 * ShowRoundAction, then their Board2048 owner.
 */
package unnamed;

final class PlayNewGameAction implements Action {

  private ChooseNewGameAction owner;

  public final void execute() {
    this.owner.owner.owner.restartButton.action.execute();
  }

  PlayNewGameAction(ChooseNewGameAction owner) {
    this.owner = owner;
  }
}
