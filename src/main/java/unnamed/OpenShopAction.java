/*
 * Opens the inventory screen's default view through its static openDefault.
 */
package unnamed;

final class OpenShopAction implements Action {

  public final void execute() {
    InventoryScreen.openDefault();
  }

  OpenShopAction(InventoryScreen owner) {
  }
}
