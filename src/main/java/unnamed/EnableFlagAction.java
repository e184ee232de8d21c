/*
 * Sets cheatMode, sends it, and replaces the screen's centre command with one that reverses this
 * through DisableFlagAction.
 */
package unnamed;

final class EnableFlagAction
    implements Action
{

    final InventoryScreen game;

    EnableFlagAction(InventoryScreen game)
    {
        this.game = game;
    }

    public final void execute()
    {
        PlayerAvatar.cheatMode = true;
        GlobalService.getInstance().sendWeddingReady(PlayerAvatar.cheatMode);
        game.centerCommand = new MenuItem2((byte)2, new DisableFlagAction(this));
    }
}
