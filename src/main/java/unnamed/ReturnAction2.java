package unnamed;

final class ReturnAction2 implements Action {

  private InventoryScreen owner;

  public final void run() {
    this.owner.resetState();
  }

  ReturnAction2(InventoryScreen owner) {
    this.owner = owner;
  }
}
