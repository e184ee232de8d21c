/*
 * Calls resetWorldState on the screen held by its SetupAction2 owner.
 */
package unnamed;

final class HandleListAction
    implements Action
{

    HandleListAction(SetupAction2 menu)
    {
        this.owner = menu;
    }

    public final void execute()
    {
        SetupAction2 menu = owner;
        menu.owner.resetWorldState();
    }

    private SetupAction2 owner;
}
