/*
 * Uses the selected entry to install Retry and Resume soft keys. When the avatar's title colour
 * allows, it also sends a leave-family request built from that entry.
 */
package unnamed;

final class ShowResultAction2 implements Action {

  final InventoryScreen owner;

  public final void execute() {
    // The entry at selectedIndex must be an ItemInfo2, or the cast fails.
    ItemInfo2 menuItem = (ItemInfo2) InventoryScreen.entryList.elementAt(InventoryScreen.selectedIndex);
    this.owner.closing = false;
    this.owner.centerCommand = new MenuItem2((byte) 3, new RetryAction(this));
    this.owner.rightCommand = new MenuItem2((byte) 1, new ResumeCardAction(this));
    // A request is sent when titleColorIndex is 2, or when it is 1 and the category is 0; with
    // index 1 and category 2, only the keys change.
    if ((PlayerAvatar.getInstance().titleColorIndex == 2) || (PlayerAvatar.getInstance().titleColorIndex == 1 && menuItem.category == 0)) {
      GlobalService.getInstance().sendLeaveFamily(menuItem.price, menuItem.equipped, menuItem.category);
      main.GameCanvas.showLoading();
    }
  }

  ShowResultAction2(InventoryScreen owner) {
    this.owner = owner;
  }
}
