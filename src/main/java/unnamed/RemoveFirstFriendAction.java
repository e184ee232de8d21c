/*
 * Sends mail action 1 for the selected entry's id, removes that entry from the local list, and
 * clears both soft keys once the list is empty.
 */
package unnamed;

final class RemoveFirstFriendAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    // selectedIndex must be within entryList; if it is not, elementAt throws before anything is
    // sent or removed.
    GlobalService.getInstance().sendMailAction(1, ((MenuItem) InventoryScreen.entryList.elementAt(InventoryScreen.selectedIndex)).id);
    InventoryScreen.entryList.removeElementAt(InventoryScreen.selectedIndex);
    // With both commands cleared, an empty list offers no action that would index a missing entry.
    if (InventoryScreen.entryList.size() == 0) {
      this.owner.rightCommand = null;
      this.owner.leftCommand = null;
    }
  }

  RemoveFirstFriendAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
