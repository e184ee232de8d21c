package unnamed;

final class ReturnToLevelAction implements Action {

  private EnterStageTwoAction owner;

  public final void run() {
    InventoryScreen.enterFarm();
  }

  ReturnToLevelAction(EnterStageTwoAction owner) {
    this.owner = owner;
  }
}
