/*
 * Moves InventoryScreen.selectedIndex to the next animal object whose id is not -1, wrapping
 * around the array. When every slot is -1, it sets the index to -1 instead.
 */
package unnamed;

final class NextSlotAction implements Action {

    NextSlotAction(InventoryScreen screen) {
    }

    public final void execute() {
        if(InventoryScreen.animalObjects == null)
            return;
        InventoryScreen.selectedIndex++;
        if(InventoryScreen.selectedIndex >= InventoryScreen.animalObjects.length)
        {
            InventoryScreen.selectedIndex = 0;
        }
        int i;
        // This backward scan only checks whether any valid slot exists; without it, the forward
        // loop below would never end on an all-empty array.
        for(i = InventoryScreen.animalObjects.length - 1; i >= 0 && InventoryScreen.animalObjects[i].id == -1; i--);
        if(i == -1) {
            InventoryScreen.selectedIndex = -1;
            return;
        }
        for(; InventoryScreen.animalObjects[InventoryScreen.selectedIndex].id == -1;) {
        	if(++InventoryScreen.selectedIndex >= InventoryScreen.animalObjects.length) {
                InventoryScreen.selectedIndex = 0;
            }
        }

    }
}
