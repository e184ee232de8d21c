/*
 * Drops the screen's background and cloud images, the animal objects and all three commands, and
 * requests garbage collection. It then rebuilds the menu layout and sets the screen state to -1.
 */
package unnamed;

final class ClearGameStateAction implements Action
{
    private InventoryScreen game;

    ClearGameStateAction(InventoryScreen game)
    {
        this.game = game;
    }

    public final void execute()
    {
        game.backImage = null;
        game.cloud0Image = null;
        game.cloud1Image = null;
        game.cloud2Image = null;
        game.cloud3Image = null;
        InventoryScreen.animalObjects = null;
        game.rightCommand = null;
        game.leftCommand = null;
        game.centerCommand = null;
        System.gc();
        game.layoutMenu();
        InventoryScreen.screenState = -1;
    }
}
