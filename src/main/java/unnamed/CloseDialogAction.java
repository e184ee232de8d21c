/*
 * Resets the owning inventory screen's state when chosen.
 */
package unnamed;

final class CloseDialogAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    this.owner.resetState();
  }

  CloseDialogAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
