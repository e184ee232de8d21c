package unnamed;

final class ShowRankAction implements Action {

  public final void run() {
    main.GameCanvas.closeDialog();
    Board2048.getInstance().restartButton.action.run();
  }

  ShowRankAction(RoomMessageHandler owner) {
  }
}
