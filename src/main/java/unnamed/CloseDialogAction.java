package unnamed;

final class CloseDialogAction implements Action {

  private InventoryScreen owner;

  public final void run() {
    this.owner.resetState();
  }

  CloseDialogAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
