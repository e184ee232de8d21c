package unnamed;

final class OpenShopAction implements Action {

  public final void run() {
    InventoryScreen.openDefault();
  }

  OpenShopAction(InventoryScreen owner) {
  }
}
