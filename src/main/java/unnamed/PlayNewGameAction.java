package unnamed;

final class PlayNewGameAction implements Action {

  private ChooseNewGameAction owner;

  public final void run() {
    this.owner.owner.owner.restartButton.action.run();
  }

  PlayNewGameAction(ChooseNewGameAction owner) {
    this.owner = owner;
  }
}
