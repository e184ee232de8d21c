/*
 * Clears cheatMode and sends a wedding accept of false. It then clears the avatar's paused and
 * netPending flags, zeroes blinkCounter and calls onPetChosen.
 */
package unnamed;

final class ResetMatchAction
    implements Action
{
    private InventoryScreen game;

    ResetMatchAction(InventoryScreen game)
    {
        this.game = game;
    }

    public final void execute()
    {
        PlayerAvatar.cheatMode = false;
        GlobalService.getInstance().sendWeddingAccept(false);
        PlayerAvatar.paused = false;
        PlayerAvatar.netPending = false;
        game.blinkCounter = 0;
        game.onPetChosen();
    }
}
