/*
 * Ends the round by calling Board2048's static restart.
 */
package unnamed;

final class ExitRoundAction implements Action {

  private Board2048 owner;

  public final void execute() {
    Board2048.restart();
  }

  ExitRoundAction(Board2048 owner) {
    this.owner = owner;
  }
}
