/*
 * Starts stack selection, through beginStackSelect, on the screen owned by its SetupAction2.
 */
package unnamed;

final class PrepareAction
    implements Action
{

    PrepareAction(SetupAction2 menu)
    {
        this.owner = menu;
    }

    public final void execute()
    {
        SetupAction2 menu = owner;
        menu.owner.beginStackSelect();
    }

    private SetupAction2 owner;
}
