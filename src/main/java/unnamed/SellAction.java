/*
 * Sends a hatch-egg request for the ItemInfoCard at selectedIndex in itemsExtra, shows loading and
 * resets the screen; the index must be within itemsExtra.
 */
package unnamed;

import main.GameCanvas;

final class SellAction implements Action {
    private InventoryScreen owner;

    SellAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        GlobalService.getInstance().sendHatchEgg(((ItemInfoCard)this.owner.itemsExtra.elementAt(InventoryScreen.selectedIndex)).itemId);
        GameCanvas.showLoading();
        this.owner.resetState();
    }
}
