/*
 * Sends fishing request 0 with gridMap[2] and sets the avatar's carried item index to 2. It then
 * empties the action list and restores the crop-panel and back soft keys.
 */
package unnamed;

final class SelectModeTwoAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    // gridMap must have at least three elements.
    GlobalService.getInstance().sendFishing(0, InventoryScreen.gridMap[2]);
    PlayerAvatar.getInstance().carriedItemIndex = 2;
    this.owner.actionItems.removeAllElements();
    this.owner.leftCommand = this.owner.cropPanel;
    this.owner.centerCommand = this.owner.backButton;
  }

  SelectModeTwoAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
