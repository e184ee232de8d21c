package unnamed;

final class CloseMenuAction implements Command3 {
    private LoginScreen screen;

    CloseMenuAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.resetMenu();
        Settings.active = false;
    }
}
