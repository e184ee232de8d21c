package unnamed;

final class ResolveMatchAction implements Action {

  private InventoryScreen owner;
  private final byte index;

  public final void execute() {
    InventoryScreen.entries2[InventoryScreen.activeTab].state = 1;
    this.owner.messageSlots = null;
    int i;
    byte b1;
    if (this.index < InventoryScreen.itemIndex) {
      for (b1 = 0; b1 < InventoryScreen.entries2.length; b1++) {
        if ((b1 != InventoryScreen.activeTab) && (InventoryScreen.entries2[b1].state != 0) && (InventoryScreen.entries2[b1].kind == this.owner.recipeTable[this.index][0]) && (InventoryScreen.entries2[b1].code == this.owner.recipeTable[this.index][1])) {
          InventoryScreen.entries2[b1].state = 0;
          break;
        }
      }
    } else {
      i = this.owner.recipeTable.length - 1;
      for (b1 = 0; b1 < InventoryScreen.entries2.length; b1++) {
        if (b1 != InventoryScreen.activeTab) {
          for (int j = i; j >= InventoryScreen.itemIndex; j--) {
            if ((InventoryScreen.entries2[b1].state == 1) && (InventoryScreen.entries2[b1].kind == this.owner.recipeTable[j][0]) && (InventoryScreen.entries2[b1].code == this.owner.recipeTable[j][1])) {
              InventoryScreen.entries2[b1].state = 0;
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
