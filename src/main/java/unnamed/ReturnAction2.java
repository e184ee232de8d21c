/*
 * Returns the owning inventory screen to its reset state when executed.
 */
package unnamed;

final class ReturnAction2 implements Action {

  private InventoryScreen owner;

  public final void execute() {
    this.owner.resetState();
  }

  ReturnAction2(InventoryScreen owner) {
    this.owner = owner;
  }
}
