/*
 * Returns the owning inventory screen to its reset state when executed.
 */
package unnamed;

final class ExitAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    owner.resetState();
  }

  ExitAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
