/*
 * Re-enters the farm view through InventoryScreen's static enterFarm when executed.
 */
package unnamed;

final class ReloadAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    InventoryScreen.enterFarm();
  }

  ReloadAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
