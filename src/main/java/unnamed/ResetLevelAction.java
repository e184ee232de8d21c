/*
 * Selects the first list entry and forces the login screen back to the default server for the
 * midlet's channel type.
 */
package unnamed;

import main.GameMidlet;

final class ResetLevelAction implements Action {
    private LoginScreen screen;

    ResetLevelAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        ListPanel.selected = 0;
        LoginScreen.forceDefaultServer(this.screen, GameMidlet.channelType);
    }
}
