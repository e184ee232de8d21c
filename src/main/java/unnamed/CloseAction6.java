/*
 * When chosen, exits the application through the shared midlet instance.
 */
package unnamed;

import main.GameMidlet;

final class CloseAction6 implements Action {
    CloseAction6(LoginScreen screen) {
    }

    public final void execute() {
        GameMidlet.instance.exitApp();
    }
}
