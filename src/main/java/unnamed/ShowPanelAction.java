/*
 * Runs resetWorldState on the inventory screen owned by the creating ScreenSwitcher.
 */
package unnamed;

final class ShowPanelAction implements Action {
    private ScreenSwitcher owner;

    ShowPanelAction(ScreenSwitcher owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.owner.resetWorldState();
    }
}
