/*
 * Closes the dialog, then runs the board singleton's restart button action.
 */
package unnamed;

final class ShowRankAction implements Action {

  public final void execute() {
    main.GameCanvas.closeDialog();
    Board2048.getInstance().restartButton.action.execute();
  }

  ShowRankAction(RoomMessageHandler owner) {
  }
}
