package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class BuildMenuAction implements Command3 {
    private LoginScreen screen;

    BuildMenuAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        LoginScreen screen = this.screen;
        Vector actions = new Vector();
        if (screen.registering || screen.quickLogin || screen.passwordOnly) {
            actions.addElement(new Command2(Resources.login, new SetStateTwoAction(screen)));
        }

        if (!screen.quickLogin) {
            actions.addElement(new Command2(Resources.forgotPassword, new SetStateOneAction(screen)));
        }

        if (!screen.passwordOnly) {
            actions.addElement(new Command2(Resources.changePassword, new ResetStateAction3(screen)));
        }

        actions.addElement(new Command2(Resources.exitGame, new CloseAction6(screen)));
        GameCanvas.context.showMenu(actions, 0);
    }
}
