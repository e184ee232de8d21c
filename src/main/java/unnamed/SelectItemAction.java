/*
 * Sends a join-family request with the level of the LevelInfo at selectedIndex in entryList, then
 * closes the dialog.
 */
package unnamed;

final class SelectItemAction implements Action
{
    SelectItemAction(final InventoryScreen gameState) {
    }
    
    public final void execute() {
        GlobalService.getInstance().sendJoinFamily(((LevelInfo) InventoryScreen.entryList.elementAt(InventoryScreen.selectedIndex)).level);
        main.GameCanvas.closeDialog();
    }
}
