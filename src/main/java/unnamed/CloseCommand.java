/*
 * Resets the state of the opener's screen without sending anything.
 */
package unnamed;

final class CloseCommand
implements Action
{
    private MenuOpener owner;

    CloseCommand(MenuOpener owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        MenuOpener menuOpener;
        (menuOpener = this.owner).screen.resetState();
    }
}
