/*
 * When the screen's bottom panel holds text, sends it lower-cased with the screen's state and mode
 * as Osin info, then resets the screen and sets InventoryScreen.screenState to -1. Empty text does
 * nothing.
 */
package unnamed;

final class ConfirmCommand
implements Action
{
    private MenuOpener owner;

    ConfirmCommand(MenuOpener owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        MenuOpener menuOpener;
        if ((menuOpener = this.owner).screen.bottomPanel.getText().length() > 0)
        {
            GlobalService.getInstance().sendOsinInfo((menuOpener = this.owner).screen.bottomPanel.getText().toLowerCase(), (menuOpener = this.owner).screen.state, (menuOpener = this.owner).screen.mode);
            (menuOpener = this.owner).screen.resetState();
            InventoryScreen.screenState = -1;
        }
    }
}
