/*
 * Marks the world effect expired, then reopens the inventory screen's default view.
 */
package unnamed;

final class CloseShopAction implements Action {

  public final void execute() {
    WorldEffect.markExpired();
    InventoryScreen.openDefault();
  }

  CloseShopAction(InventoryScreen owner) {
  }
}
