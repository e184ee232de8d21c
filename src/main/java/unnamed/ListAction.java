/*
 * Calls resetWorldState on the screen of the ResetScreenAction that created it, which binds it as
 * its centre command.
 */
package unnamed;

final class ListAction
    implements Action
{

    ListAction(ResetScreenAction menuItemAction)
    {
        this.owner = menuItemAction;
    }

    public final void execute()
    {
        ResetScreenAction menuItemAction;
        (menuItemAction = owner).screen.resetWorldState();
    }

    private ResetScreenAction owner;
}
