/*
 * Installed as the left soft key by EnterStageAction; re-enters the farm view through enterFarm.
 */
package unnamed;

final class ReturnToMenuAction implements Action {

  private EnterStageAction owner;

  public final void execute() {
    InventoryScreen.enterFarm();
  }

  ReturnToMenuAction(EnterStageAction owner) {
    this.owner = owner;
  }
}
