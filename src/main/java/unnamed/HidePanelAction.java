/*
 * Starts use input on the inventory screen held by the owning ScreenSwitcher.
 */
package unnamed;

final class HidePanelAction implements Action {
    private ScreenSwitcher owner;

    HidePanelAction(ScreenSwitcher owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.owner.beginUseInput();
    }
}
