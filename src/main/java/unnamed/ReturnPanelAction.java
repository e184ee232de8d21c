package unnamed;

final class ReturnPanelAction implements Action {

  private InventoryScreen owner;

  public final void run() {
    this.owner.resetState();
  }

  ReturnPanelAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
