/*
 * Resets the state of the screen held by the OpenMenuAction2 that created it.
 */
package unnamed;

final class RefreshPanelAction
    implements Action
{
    public final void execute()
    {
        OpenMenuAction2 menu = owner;
        menu.screen.resetState();
    }
    private OpenMenuAction2 owner;


    RefreshPanelAction(OpenMenuAction2 menu)
    {
        owner = menu;
    }
}
