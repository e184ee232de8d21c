/*
 * Closes the dialog and sends start-smash false. It then clears the board screen's left key and
 * puts its start command on the right key.
 */
package unnamed;

final class ResetPlayerAction implements Action {

  public final void execute() {
    main.GameCanvas.closeDialog();
    GlobalService.getInstance().sendStartSmash(false);
    BoardScreen.getInstance().leftCommand = null;
    BoardScreen.getInstance().rightCommand = BoardScreen.getInstance().startCommand;
  }

  ResetPlayerAction(GameMessageHandler owner) {
  }
}
