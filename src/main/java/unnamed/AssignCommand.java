/*
 * Gathers the indices of the owner's ticked buttons and, when the owner is active, sends them with
 * selectedIndex2 as an Osin task before resetting the owner. With nothing ticked it shows a
 * message and returns without resetting.
 */
package unnamed;

import main.GameCanvas;

final class AssignCommand
implements Action
{
    private InventoryScreen owner;

    AssignCommand(final InventoryScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        // Has three slots and unused ones stay -1, so ticks at indices 1 and 3 give {1, 3, -1}.
        final byte[] array = {-1, -1, -1};
        int n = 0;
        boolean b = false;
        for (byte b2 = 0; b2 < owner.buttonStates.length; ++b2)
        {
            if (owner.buttonStates[b2])
            {
                array[n] = b2;
                ++n;
                b = true;
            }
        }
        if (owner.active)
        {
            if (!b)
            {
                GameCanvas.showMessage("Bạn chưa giao việc cho Osin");
                return;
            }
            owner.active = false;
            GlobalService.getInstance().sendOsinTask(owner.selectedIndex2, array);
        }
        owner.resetState();
    }
}
