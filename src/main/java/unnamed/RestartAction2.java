/*
 * Returns the owning inventory screen to its reset state when executed.
 */
package unnamed;

final class RestartAction2 implements Action {

  private InventoryScreen owner;

  public final void execute() {
    this.owner.resetState();
  }

  RestartAction2(InventoryScreen ief) {
    this.owner = ief;
  }
}
