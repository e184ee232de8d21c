/*
 * Empties the owner's action item list and restores the left and center soft keys to the crop
 * panel and the back button.
 */
package unnamed;

final class ResetBoardAction2 implements Action {

  private InventoryScreen owner;

  public final void execute() {
    this.owner.actionItems.removeAllElements();
    this.owner.leftCommand = this.owner.cropPanel;
    this.owner.centerCommand = this.owner.backButton;
  }

  ResetBoardAction2(InventoryScreen owner) {
    this.owner = owner;
  }
}
