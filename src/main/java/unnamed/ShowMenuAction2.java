/*
 * Resets the state of the InventoryScreen singleton, not of a stored owner.
 */
package unnamed;

final class ShowMenuAction2 implements Action {

  public final void execute() {
    InventoryScreen.getInstance().resetState();
  }

  ShowMenuAction2(ShowHelpAction3 owner) {
  }
}
