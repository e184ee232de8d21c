/*
 * Selects the entry at selectedIndex. If that entry's itemId differs from tileId, every entry
 * holding tileId is deselected first.
 */
package unnamed;

final class SelectTileAction implements Action {

  private final short tileId;

  public final void execute() {
    // With tileId 5 and a selected entry of itemId 7, every entry with itemId 5 gets stock 0 and
    // the selected one then gets 1; with equal ids nothing is deselected.
    if (this.tileId != InventoryScreen.entries2[InventoryScreen.selectedIndex].itemId) {
      for (byte b1 = 0; b1 < InventoryScreen.entries2.length; b1++) {
        if (InventoryScreen.entries2[b1].itemId == this.tileId) {
          InventoryScreen.entries2[b1].stock = 0;
        }
      }
    }
    InventoryScreen.entries2[InventoryScreen.selectedIndex].stock = 1;
  }

  SelectTileAction(InventoryScreen owner, short tileId) {
    this.tileId = tileId;
  }
}
