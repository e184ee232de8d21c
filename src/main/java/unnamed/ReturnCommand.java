/*
 * Resets the owner's layout unless the player avatar's state is 11, and closes the current dialog
 * in both cases.
 */
package unnamed;

import main.GameCanvas;

final class ReturnCommand
implements Action
{
    private InventoryScreen owner;

    ReturnCommand(final InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        if (PlayerAvatar.getInstance().state != 11)
        {
            InventoryScreen.resetLayout(owner);
        }
        GameCanvas.closeDialog();
    }
}
