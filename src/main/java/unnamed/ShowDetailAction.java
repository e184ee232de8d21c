/*
 * Calls confirmAction on the screen of the ResetScreenAction that created it, which binds it as
 * its right command.
 */
package unnamed;

final class ShowDetailAction
    implements Action
{

    ShowDetailAction(ResetScreenAction menuItemAction)
    {
        this.owner = menuItemAction;
    }

    public final void execute()
    {
        ResetScreenAction menuItemAction;
        (menuItemAction = owner).screen.confirmAction();
    }

    private ResetScreenAction owner;
}
