/*
 * Sets avatar state 12 and sends raise-animal request 11 with the enemy's level and lane. It shows
 * no loading indicator.
 */
package unnamed;

final class SendItemTwelveAction implements Action {

  private final Enemy mapObject;

  public final void execute() {
    PlayerAvatar.getInstance().setState((byte) 12);
    GlobalService.getInstance().sendRaiseAnimal(11, this.mapObject.level, this.mapObject.lane);
  }

  SendItemTwelveAction(InventoryScreen owner, Enemy mapObject) {
    this.mapObject = mapObject;
  }
}
