/*
 * Calls initClose on the owning inventory screen.
 */
package unnamed;

final class ShowMainAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    owner.initClose();
  }

  ShowMainAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
