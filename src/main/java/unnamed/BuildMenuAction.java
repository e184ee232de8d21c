/*
 * Builds the login screen's option menu from its three mode flags and shows it through
 * GameCanvas.menu; the exit entry is added in every case.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class BuildMenuAction implements Action {
    private LoginScreen screen;

    BuildMenuAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        LoginScreen screen = this.screen;
        Vector actions = new Vector();
        // The login entry appears when any of registering, quickLogin or passwordOnly is set,
        // forgot-password is hidden under quickLogin and change-password under passwordOnly.
        if (screen.registering || screen.quickLogin || screen.passwordOnly) {
            actions.addElement(new MenuItem2(GameText.login, new SetStateTwoAction(screen)));
        }

        if (!screen.quickLogin) {
            actions.addElement(new MenuItem2(GameText.forgotPassword, new SetStateOneAction(screen)));
        }

        if (!screen.passwordOnly) {
            actions.addElement(new MenuItem2(GameText.changePassword, new ResetStateAction3(screen)));
        }

        actions.addElement(new MenuItem2(GameText.exitGame, new CloseAction6(screen)));
        GameCanvas.menu.show(actions, 0);
    }
}
