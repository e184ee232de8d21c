package unnamed;

import main.GameMidlet;

final class ResetLevelAction implements Command3 {
    private LoginScreen screen;

    ResetLevelAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Settings.selected = 0;
        LoginScreen.forceDefaultServer(this.screen, GameMidlet.channelType);
    }
}
