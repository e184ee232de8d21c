/*
 * Sends raise-animal request 13 with the enemy's level and lane. Before that, when tabFlags[2] is
 * not -1, the avatar is switched to state 13.
 */
package unnamed;

final class SendSpiritItemTwoAction implements Action {

  private final Enemy mapObject;

  public final void execute() {
    if (InventoryScreen.tabFlags[2] != -1) {
      PlayerAvatar.getInstance().setState((byte) 13);
    }
    GlobalService.getInstance().sendRaiseAnimal(13, this.mapObject.level, this.mapObject.lane);
  }

  SendSpiritItemTwoAction(InventoryScreen owner, Enemy mapObject) {
    this.mapObject = mapObject;
  }
}
