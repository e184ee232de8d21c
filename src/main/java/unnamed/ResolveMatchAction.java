/*
 * Marks the active tab's entry as selected and clears the right soft key. It then deselects at
 * most one other entry whose type and itemId match a recipeTable row.
 */
package unnamed;

final class ResolveMatchAction implements Action {

  private InventoryScreen owner;
  private final byte index;

  public final void execute() {
    InventoryScreen.entries2[InventoryScreen.activeTab].stock = 1;
    this.owner.rightCommand = null;
    int i;
    byte b1;
    // For rows below itemIndex, only row index is checked, and the first other entry with nonzero
    // stock that matches it is cleared.
    if (this.index < InventoryScreen.itemIndex) {
      for (b1 = 0; b1 < InventoryScreen.entries2.length; b1++) {
        if ((b1 != InventoryScreen.activeTab) && (InventoryScreen.entries2[b1].stock != 0) && (InventoryScreen.entries2[b1].type == this.owner.recipeTable[this.index][0]) && (InventoryScreen.entries2[b1].itemId == this.owner.recipeTable[this.index][1])) {
          InventoryScreen.entries2[b1].stock = 0;
          break;
        }
      }
    } else {
      // For rows from itemIndex upward, each other entry is tested against rows from last down to
      // itemIndex; with 5 rows and itemIndex 3, rows 4 then 3 are tried, and the first entry with
      // stock 1 that matches is cleared and the method returns.
      i = this.owner.recipeTable.length - 1;
      for (b1 = 0; b1 < InventoryScreen.entries2.length; b1++) {
        if (b1 != InventoryScreen.activeTab) {
          for (int j = i; j >= InventoryScreen.itemIndex; j--) {
            if ((InventoryScreen.entries2[b1].stock == 1) && (InventoryScreen.entries2[b1].type == this.owner.recipeTable[j][0]) && (InventoryScreen.entries2[b1].itemId == this.owner.recipeTable[j][1])) {
              InventoryScreen.entries2[b1].stock = 0;
              return;
            }
          }
        }
      }
    }
  }

  ResolveMatchAction(InventoryScreen owner, byte index) {
    this.owner = owner;
    this.index = index;
  }
}
