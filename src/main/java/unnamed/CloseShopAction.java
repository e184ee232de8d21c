package unnamed;

final class CloseShopAction implements Action {

  public final void run() {
    WorldEffect.markExpired();
    InventoryScreen.openDefault();
  }

  CloseShopAction(InventoryScreen owner) {
  }
}
