package unnamed;

final class ReloadAction implements Action {

  private InventoryScreen owner;

  public final void run() {
    InventoryScreen.enterFarm();
  }

  ReloadAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
