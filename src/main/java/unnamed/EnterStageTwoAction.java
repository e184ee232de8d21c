/*
 * Works like EnterStageAction, but reads the entry from itemList and resets the screen held by the
 * ShowMenuAction3 owner. It takes the selected level as the owner id and requests map change 0.
 */
package unnamed;

final class EnterStageTwoAction implements Action {

  private ShowMenuAction3 owner;

  public final void execute() {
    final LevelInfo sl = (LevelInfo) InventoryScreen.itemList.elementAt(InventoryScreen.selectedIndex);
    this.owner.screen.resetState();
    main.GameCanvas.showLoading();
    InventoryScreen.ownerId = sl.level;
    GlobalService.getInstance().sendChangeMap(0);
    // The left soft key becomes code 7, and pressing it re-enters the farm through
    // ReturnToLevelAction.
    InventoryScreen.getInstance().leftCommand = new MenuItem2((byte) 7, new ReturnToLevelAction(this));
  }

  EnterStageTwoAction(ShowMenuAction3 owner) {
    this.owner = owner;
  }
}
