/*
 * Installed as the left soft key by EnterStageTwoAction; re-enters the farm view through
 * enterFarm.
 */
package unnamed;

final class ReturnToLevelAction implements Action {

  private EnterStageTwoAction owner;

  public final void execute() {
    InventoryScreen.enterFarm();
  }

  ReturnToLevelAction(EnterStageTwoAction owner) {
    this.owner = owner;
  }
}
