/*
 * Sends fishing request 0 with gridMap[1] and sets the avatar's carried item index to 1. It then
 * empties the action list and restores the crop-panel and back soft keys.
 */
package unnamed;

final class SelectModeOneAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    // gridMap must have at least two elements.
    GlobalService.getInstance().sendFishing(0, InventoryScreen.gridMap[1]);
    PlayerAvatar.getInstance().carriedItemIndex = 1;
    this.owner.actionItems.removeAllElements();
    this.owner.leftCommand = this.owner.cropPanel;
    this.owner.centerCommand = this.owner.backButton;
  }

  SelectModeOneAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
