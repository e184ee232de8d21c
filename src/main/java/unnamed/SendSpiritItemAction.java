/*
 * Sends raise-animal request 13 with the enemy's level and lane. Before that, when tabFlags[3] is
 * not -1, the avatar shows a randomly chosen pet line in a bubble.
 */
package unnamed;

final class SendSpiritItemAction implements Action {

  private final Enemy mapObject;

  public final void execute() {
    if (InventoryScreen.tabFlags[3] != -1) {
      PlayerAvatar.getInstance().showBubble(GameText.petLines[GameUtil.randomRange(0, GameText.petLines.length)]);
    }
    GlobalService.getInstance().sendRaiseAnimal(13, this.mapObject.level, this.mapObject.lane);
  }

  SendSpiritItemAction(InventoryScreen owner, Enemy mapObject) {
    this.mapObject = mapObject;
  }
}
