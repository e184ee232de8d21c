/*
 * Resets the login screen's menu and marks the list panel as no longer active.
 */
package unnamed;

final class CloseMenuAction implements Action {
    private LoginScreen screen;

    CloseMenuAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.resetMenu();
        ListPanel.active = false;
    }
}
