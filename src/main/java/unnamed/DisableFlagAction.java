/*
 * Clears PlayerAvatar.cheatMode, sends the new value to the server, and calls onPetChosen on the
 * screen held by the EnableFlagAction that created it.
 */
package unnamed;

final class DisableFlagAction
    implements Action
{
    private EnableFlagAction parent;

    DisableFlagAction(EnableFlagAction parent)
    {
        this.parent = parent;
    }

    public final void execute()
    {
        PlayerAvatar.cheatMode = false;
        GlobalService.getInstance().sendWeddingReady(PlayerAvatar.cheatMode);
        EnableFlagAction enableflagaction = parent;
        enableflagaction.game.onPetChosen();
    }
}
