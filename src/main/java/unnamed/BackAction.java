/*
 * Returns the owning inventory screen to its reset state when executed.
 */
package unnamed;

final class BackAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    owner.resetState();
  }

  BackAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
