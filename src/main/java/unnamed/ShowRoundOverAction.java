/*
 * Ends the round through Board2048's static restart when the leave option is chosen.
 */
package unnamed;

final class ShowRoundOverAction implements Action {

  private ShowRoundAction owner;

  public final void execute() {
    Board2048.restart();
  }

  ShowRoundOverAction(ShowRoundAction owner) {
    this.owner = owner;
  }
}
