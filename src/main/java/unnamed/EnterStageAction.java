/*
 * Visits the map of the selected entryList entry: it takes that entry's level as the owner id,
 * resets the screen, shows loading and requests map change 0.
 */
package unnamed;

final class EnterStageAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    final LevelInfo sl = (LevelInfo) InventoryScreen.entryList.elementAt(InventoryScreen.selectedIndex);
    this.owner.resetState();
    main.GameCanvas.showLoading();
    InventoryScreen.ownerId = sl.level;
    GlobalService.getInstance().sendChangeMap(0);
    // The left soft key becomes code 7, and pressing it re-enters the farm through
    // ReturnToMenuAction.
    InventoryScreen.getInstance().leftCommand = new MenuItem2((byte) 7, new ReturnToMenuAction(this));
  }

  EnterStageAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
