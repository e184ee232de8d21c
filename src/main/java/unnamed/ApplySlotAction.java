/*
 * Sends a gift request for the held avatar's owner with two fixed byte arguments, then closes the
 * open dialog.
 */
package unnamed;

final class ApplySlotAction
    implements Action {

    private PlayerAvatar player;

    ApplySlotAction(PlayerAvatar player1) {
        player = player1;
    }

    public final void execute() {
        GlobalService.getInstance().sendGift(player.ownerId, (byte) -7, (byte) 11);
        main.GameCanvas.closeDialog();
    }
}
