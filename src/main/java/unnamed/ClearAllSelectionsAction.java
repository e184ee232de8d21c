/*
 * Sets stock to zero on every entry in the shared entries2 array, then resets the owning screen's
 * state.
 */
package unnamed;

final class ClearAllSelectionsAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    for (byte b1 = 0; b1 < InventoryScreen.entries2.length; b1++) {
      InventoryScreen.entries2[b1].stock = 0;
    }
    this.owner.resetState();
  }

  ClearAllSelectionsAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
