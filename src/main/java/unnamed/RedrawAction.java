/*
 * Calls resetState on the InventoryScreen it was built with.
 */
package unnamed;

final class RedrawAction
    implements Action
{
    private InventoryScreen game;

    RedrawAction(InventoryScreen game)
    {
        this.game = game;
    }

    public final void execute()
    {
        game.resetState();
    }
}
