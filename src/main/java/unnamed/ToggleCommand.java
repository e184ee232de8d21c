/*
 * Flips the owner's button state at InventoryScreen.selectedIndex, which AssignCommand later
 * collects. Only switching a button on calls refreshSelection; switching it off just returns.
 */
package unnamed;

final class ToggleCommand
implements Action
{
    private InventoryScreen owner;

    ToggleCommand(final InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        if (owner.buttonStates[InventoryScreen.selectedIndex])
        {
            owner.buttonStates[InventoryScreen.selectedIndex] = false;
            return;
        }
        owner.buttonStates[InventoryScreen.selectedIndex] = true;
        owner.refreshSelection();
    }
}
