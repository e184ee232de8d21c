/*
 * Resets the board and sends command 9 with -1, then shows loading. It adjusts the score counters
 * and replaces the soft keys with new-game and leave options.
 */
package unnamed;

final class ShowRoundAction implements Action {

  final Board2048 owner;

  public final void execute() {
    this.owner.resetBoard();
    GlobalService.getInstance().sendCommand(9, -1);
    main.GameCanvas.showLoading();
    // score is decremented only while it is positive. With score 3, moveCount 3 and lastGain 0,
    // score becomes 2, which is below 3, so lastGain takes comboCount; lastGain is never
    // overwritten once it is nonzero.
    if (this.owner.score > 0) {
      this.owner.score--;
      if (this.owner.lastGain == 0 && this.owner.score < this.owner.moveCount) {
        this.owner.lastGain = this.owner.comboCount;
      }
    }
    this.owner.rightCommand = null;
    this.owner.leftCommand = new MenuItem2("Chơi mới", new ChooseNewGameAction(this));
    this.owner.centerCommand = new MenuItem2("Rời sàn", new ShowRoundOverAction(this));
  }

  ShowRoundAction(Board2048 owner) {
    this.owner = owner;
  }
}
