/*
 * Closes the dialog, then restarts the board through Board2048's static restart.
 */
package unnamed;

final class ShowHelpAction2 implements Action {

  public final void execute() {
    main.GameCanvas.closeDialog();
    Board2048.getInstance();
    Board2048.restart();
  }

  ShowHelpAction2(RoomMessageHandler owner) {
  }
}
