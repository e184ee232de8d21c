/*
 * Opens the pet list on its InventoryScreen through openPetList.
 */
package unnamed;

final class RefreshBoardAction
    implements Action
{
    private InventoryScreen game;

    RefreshBoardAction(InventoryScreen game)
    {
        this.game = game;
    }

    public final void execute()
    {
        game.openPetList();
    }
}
