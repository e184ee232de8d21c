/*
 * Returns the owning inventory screen to its reset state when executed.
 */
package unnamed;

final class ReturnPanelAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    this.owner.resetState();
  }

  ReturnPanelAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
