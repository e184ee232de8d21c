/*
 * Sets avatar state 12, then sends raise-animal request 10 with the enemy's level and lane. It
 * then shows the loading indicator.
 */
package unnamed;

final class SendItemTenAction implements Action {

  private final Enemy mapObject;

  public final void execute() {
    PlayerAvatar.getInstance().setState((byte) 12);
    GlobalService.getInstance().sendRaiseAnimal(10, this.mapObject.level, this.mapObject.lane);
    main.GameCanvas.showLoading();
  }

  SendItemTenAction(InventoryScreen owner, Enemy mapObject) {
    this.mapObject = mapObject;
  }
}
