/*
 * Starts a garden visit to the held avatar's owner and sets the screen's left command to one that
 * enters the farm.
 */
package unnamed;

final class SaveSlotAction
    implements Action {

    private PlayerAvatar player;

    SaveSlotAction(PlayerAvatar player1) {
        player = player1;
    }

    public final void execute() {
        // The owner id is stored on the screen before the visit request is sent.
        InventoryScreen.ownerId = player.ownerId;
        GlobalService.getInstance().sendGardenVisit(11, player.ownerId);
        // Left command code 7 now runs ResetGameAction, which calls InventoryScreen.enterFarm.
        InventoryScreen.getInstance().leftCommand = new MenuItem2((byte) 7, new ResetGameAction(this));
        main.GameCanvas.closeDialog();
    }
}
