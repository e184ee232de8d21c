/*
 * Digs up the selected animal slot. It acts only when InventoryScreen.ownerId matches the local
 * avatar, or when the map level is 7.
 */
package unnamed;

import main.GameCanvas;

final class UseSlotAction implements Action {

    UseSlotAction(InventoryScreen screen) {
    }

    public final void execute() {
        if(InventoryScreen.ownerId != PlayerAvatar.getInstance().ownerId)
        {
            if(GameMap.level != 7)
                return;
        }
        // A null array, an out-of-range index or a slot whose id is -1 returns without closing the
        // dialog. Otherwise sendDig(1, id) is sent and the dialog closes.
        if(InventoryScreen.animalObjects == null || InventoryScreen.selectedIndex < 0 || InventoryScreen.selectedIndex >= InventoryScreen.animalObjects.length || InventoryScreen.animalObjects[InventoryScreen.selectedIndex].id == -1)
            return;
        GlobalService.getInstance().sendDig(1, InventoryScreen.animalObjects[InventoryScreen.selectedIndex].id);
        GameCanvas.closeDialog();
    }
}
