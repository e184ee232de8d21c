/*
 * Shows the loading indicator, then sends friend action 1 with the level of the entry at
 * selectedIndex in itemList, which must hold a LevelInfo.
 */
package unnamed;

final class ChooseLevelAction implements Action {

  public final void execute() {
    main.GameCanvas.showLoading();
    GlobalService.getInstance().sendFriendAction(1, ((LevelInfo) InventoryScreen.itemList.elementAt(InventoryScreen.selectedIndex)).level);
  }

  ChooseLevelAction(ConfirmLevelAction owner) {
  }
}
